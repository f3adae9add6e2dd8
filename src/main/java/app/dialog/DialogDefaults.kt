/*
 * Declares an otherwise empty class whose companion object holds one compile-time integer
 * constant, zero.
 */
package app.dialog

class DialogDefaults {

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
