// Stand-in for the Kotlin Android Extensions' synthetic views of layout fragment_wj.
package kotlinx.android.synthetic.main.fragment_wj

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.mivebex.tool.R

val Fragment.rv: RecyclerView
    get() = view!!.findViewById(R.id.rv)
