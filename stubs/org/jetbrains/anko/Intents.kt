// Stand-in for Anko's startActivity: starts activity T with the given extras.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) {
    val intent = Intent(this, T::class.java)
    // Other types and nulls are dropped; Anko stores or rejects them.
    for ((key, value) in params) {
        @Suppress("UNCHECKED_CAST")
        when (value) {
            is Int -> intent.putExtra(key, value)
            is String -> intent.putExtra(key, value)
            is ArrayList<*> -> intent.putParcelableArrayListExtra(key, value as ArrayList<Parcelable>)
        }
    }
    startActivity(intent)
}
