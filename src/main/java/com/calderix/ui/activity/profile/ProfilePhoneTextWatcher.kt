/*
 * Shows the phone submit button while the field differs from the stored phone and records the
 * typed value on the activity; it hides the button once the text matches again.
 */
package com.calderix.ui.activity.profile

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.calderix.utils.data.model.BaseModel

class ProfilePhoneTextWatcher(private val response: BaseModel,private val activity: ProfileActivity): TextWatcher {
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

    override fun afterTextChanged(p0: Editable?) {
        if (!response.userData[0].userPhone.equals(p0.toString())){
            // currentphone keeps the last differing value; it is not cleared when the text returns
            // to the stored phone.
            activity.currentphone=p0.toString()
            activity.binding.phoneSubmit.visibility= View.VISIBLE
        }else{
            activity.binding.phoneSubmit.visibility= View.GONE
        }
    }
}
