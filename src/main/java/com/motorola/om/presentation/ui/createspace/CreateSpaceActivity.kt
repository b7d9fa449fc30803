package com.motorola.om.presentation.ui.createspace

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.FragmentContainerBinding
import app.ui.factory.ViewFactoryFunction
import app.ui.pager.collectSpaceEvents
import com.motorola.om.core.extensions.launchInLifecycleScope
import launcher.spaces.SpaceViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Hosts the create-space wizard: its layout is a navigation host whose graph starts at
 * ContainerCreateSpaceFragment. The pages share this activity's SpaceViewModel; when the space is
 * saved the activity returns RESULT_OK to the dashboard that started it.
 */
class CreateSpaceActivity : AppCompatActivity() {

    val binding by lazy { ViewFactoryFunction(this, 25).invoke() as FragmentContainerBinding }

    val spaceViewModel: Lazy<SpaceViewModel> = viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        launchInLifecycleScope { collectSpaceEvents(this@CreateSpaceActivity) }
    }
}
