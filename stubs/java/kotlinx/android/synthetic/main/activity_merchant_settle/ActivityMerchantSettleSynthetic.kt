// Hand-written stand-in for the Kotlin Android Extensions synthetic properties of res/layout/activity_merchant_settle.xml
// (kotlin-android-extensions needs Kotlin <= 1.7.x). Same package and names, so
// `import kotlinx.android.synthetic.main.activity_merchant_settle.*` in the activity compiles unchanged.
package kotlinx.android.synthetic.main.activity_merchant_settle

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.view.View
import com.melneria.agentlibrary.R

/**
 * Each getter calls findViewById anew and throws NullPointerException when the id is absent,
 * whereas Kotlin Android Extensions caches views per activity and returns null.
 */
val Activity.btn_next: Button get() = findViewById<Button>(R.id.btn_next)!!
val Activity.et_cardnum: EditText get() = findViewById<EditText>(R.id.et_cardnum)!!
val Activity.et_legal_person: EditText get() = findViewById<EditText>(R.id.et_legal_person)!!
val Activity.et_legal_person_idcard: EditText get() = findViewById<EditText>(R.id.et_legal_person_idcard)!!
val Activity.et_phonenum: EditText get() = findViewById<EditText>(R.id.et_phonenum)!!
val Activity.et_settle_name: EditText get() = findViewById<EditText>(R.id.et_settle_name)!!
val Activity.ev_idCard: EditText get() = findViewById<EditText>(R.id.ev_idCard)!!
val Activity.lv_settle_info: View get() = findViewById<View>(R.id.lv_settle_info)!!
val Activity.rl_legal: View get() = findViewById<View>(R.id.rl_legal)!!
val Activity.rl_legal_iccard: View get() = findViewById<View>(R.id.rl_legal_iccard)!!
val Activity.tv_chooseSettlePeriod: TextView get() = findViewById<TextView>(R.id.tv_chooseSettlePeriod)!!
val Activity.tv_chooseSettleType: TextView get() = findViewById<TextView>(R.id.tv_chooseSettleType)!!
