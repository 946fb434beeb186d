/*
 * Shows the email submit button whenever the field differs from the stored email, and records the
 * typed value on the activity. When the field matches the stored email, it hides the button only
 * if that address is non-empty and verified.
 */
package com.calderix.ui.activity.profile

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.calderix.utils.data.model.BaseModel

class ProfileEmailTextWatcher(private val response: BaseModel,private val activity: ProfileActivity): TextWatcher {
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

    override fun afterTextChanged(p0: Editable?) {
        // Requires userData to have at least one entry, or indexing throws. A differing value is
        // copied into currentemail before the button is shown.
        if (!response.userData[0].userEmail.equals(p0.toString())){
            activity.currentemail=p0.toString()
            activity.binding.emailSubmit.visibility= View.VISIBLE
        }else{
            if (response.userData[0].userEmail.isNotEmpty() && response.userData[0].userEmailVerified.equals("1")){
                activity.binding.emailSubmit.visibility= View.GONE
            }else{
                activity.binding.emailSubmit.visibility= View.VISIBLE
            }

        }
    }
}
