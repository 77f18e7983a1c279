// Stands for DataStore's dataStoreFile: the store's file under the app's files folder.
package files

import android.content.Context
import java.io.File

object StoreFiles {
    fun resolve(context: Context, fileName: String) = File(context.applicationContext.filesDir, "datastore/$fileName")
}
