package app.list

import app.model.SelectionOption
import com.bumptech.glide.e_2

/**
 * Event carrying the toggled option, handled by AppsViewModel.handleEvent.
 */
data class NewSelection(
    val option: SelectionOption,
) : e_2()
