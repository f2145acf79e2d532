// Hand-written stand-in for the Kotlin Android Extensions synthetic properties of res/layout/activity_data_update.xml
// (kotlin-android-extensions needs Kotlin <= 1.7.x). Same package and names, so
// `import kotlinx.android.synthetic.main.activity_data_update.*` in the activity compiles unchanged.
package kotlinx.android.synthetic.main.activity_data_update

import android.app.Activity
import android.widget.CheckBox
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import android.view.View
import com.melneria.agentlibrary.R

/**
 * Uncached, and throws when the id is absent; Kotlin Android Extensions caches views and yields
 * null.
 */
val Activity.btn_next: View get() = findViewById<View>(R.id.btn_next)!!
val Activity.check_box: CheckBox get() = findViewById<CheckBox>(R.id.check_box)!!
val Activity.img_print: ImageView get() = findViewById<ImageView>(R.id.img_print)!!
val Activity.tv_html: View get() = findViewById<View>(R.id.tv_html)!!
val Activity.tv_net: TextView get() = findViewById<TextView>(R.id.tv_net)!!
val Activity.updateRecyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.updateRecyclerView)!!
