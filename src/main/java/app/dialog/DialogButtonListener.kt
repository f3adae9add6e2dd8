package app.dialog

import android.app.Dialog
import android.view.View

class DialogButtonListener(val action: (() -> Unit)?, val dialog: Dialog, val owner: DialogDefaults) : View.OnClickListener {

    // Runs the optional action, then always dismisses the dialog.
    override fun onClick(view: View) {
        // invoke() yields Unit, never null, so exactly one dismiss call runs.
        action?.invoke()?.run {
            dialog.dismiss()
        } ?: dialog.dismiss()
    }
}
