package app.timer2

import com.bumptech.glide.d_2

data class NewInput(val sequence: CharSequence?) : d_2()
