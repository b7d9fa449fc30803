package app.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.gridmanager.GridLoadPageAction
import com.motorola.om.domain.model.HomeScreenGrid
import kotlinx.coroutines.launch
import spaces.home.HomeScreenGridMapper

/**
 * The home-screen grids GridLayoutActivity lists, one of them selected.
 */
class DetailViewModel(val repository: HomeScreenGridMapper) : ViewModel() {
    val grids = MutableLiveData<List<HomeScreenGrid>>()

    /**
     * Loads the grids with the one whose value is [name] selected.
     */
    fun gridLoadPageAction(name: String) {
        viewModelScope.launch {
            GridLoadPageAction(this@DetailViewModel, name).load()
        }
    }
}
