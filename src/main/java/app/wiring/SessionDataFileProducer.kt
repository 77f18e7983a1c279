package app.wiring

import android.content.Context
import java.io.File

/** Gives the session data store's file under [context]'s files; [id] names the store's use (1: session data). */
class SessionDataFileProducer(private val context: Context, private val id: Int) : () -> File {
    override fun invoke(): File = files.StoreFiles.resolve(context, "aqs/sessionDataStore.data")
}
