// Hand-written stand-in for the Kotlin Android Extensions synthetic properties of res/layout/activity_fast_add_merchant.xml
// (kotlin-android-extensions needs Kotlin <= 1.7.x). Same package and names, so
// `import kotlinx.android.synthetic.main.activity_fast_add_merchant.*` in the activity compiles unchanged.
package kotlinx.android.synthetic.main.activity_fast_add_merchant

import android.app.Activity
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.view.View
import com.melneria.agentlibrary.R

/**
 * Every access searches again and throws when the id is missing, while Kotlin Android Extensions
 * caches views per activity and returns null.
 */
val Activity.btn_next: Button get() = findViewById<Button>(R.id.btn_next)!!
val Activity.check_box: CheckBox get() = findViewById<CheckBox>(R.id.check_box)!!
val Activity.et_merName: EditText get() = findViewById<EditText>(R.id.et_merName)!!
val Activity.ev_address: EditText get() = findViewById<EditText>(R.id.ev_address)!!
val Activity.img_address: View get() = findViewById<View>(R.id.img_address)!!
val Activity.iv_bank_img: ImageView get() = findViewById<ImageView>(R.id.iv_bank_img)!!
val Activity.iv_idcard_img: ImageView get() = findViewById<ImageView>(R.id.iv_idcard_img)!!
val Activity.iv_sign_img: ImageView get() = findViewById<ImageView>(R.id.iv_sign_img)!!
val Activity.tv_chooseLocation: TextView get() = findViewById<TextView>(R.id.tv_chooseLocation)!!
val Activity.tv_html: View get() = findViewById<View>(R.id.tv_html)!!
