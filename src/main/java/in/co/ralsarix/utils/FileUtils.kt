package `in`.co.ralsarix.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.File
import java.io.FileNotFoundException

/**
 * A picked image (a file or content Uri) as a file the app can read and upload: a file Uri or a
 * content Uri whose row names a readable file is used in place, any other content is copied into
 * the app's cache. Every member answers null (getFile throws) when the Uri can't be read.
 */
object FileUtils {

    fun toFile(context: Context, uri: Uri): File? = try {
        when (uri.scheme) {
            ContentResolver.SCHEME_FILE -> uri.path?.let { File(it) }?.takeIf { it.canRead() }
            else -> dataColumn(context, uri)?.let { File(it) }?.takeIf { it.canRead() } ?: copyToCache(context, uri)
        }
    } catch (e: Exception) {
        null
    }

    fun getFile(context: Context, uri: Uri): File = toFile(context, uri) ?: throw FileNotFoundException(uri.toString())

    fun getFilePath(context: Context, uri: Uri): String? = toFile(context, uri)?.absolutePath

    fun getPath(context: Context, uri: Uri?): File? = uri?.let { toFile(context, it) }

    fun getFileFromUri(context: Context, uri: Uri): File? = toFile(context, uri)

    fun getFilePathFromIntent(context: Context, uri: Uri): File? = toFile(context, uri)

    fun resolveUri(context: Context, uri: Uri): File? = toFile(context, uri)

    /** The file path a media row names, if the provider has one. */
    private fun dataColumn(context: Context, uri: Uri): String? = try {
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
            val index = it.getColumnIndex(MediaStore.MediaColumns.DATA)
            if (index >= 0 && it.moveToFirst()) it.getString(index) else null
        }
    } catch (e: Exception) {
        null
    }

    private fun copyToCache(context: Context, uri: Uri): File? {
        val input = context.contentResolver.openInputStream(uri) ?: return null
        val name = try {
            File(context.contentResolver.getFileName(uri)).name
        } catch (e: Exception) {
            ""
        }
        val file = File(context.externalCacheDir ?: context.cacheDir, name.ifEmpty { generateUniqueID() + ".jpg" })
        input.use { ins -> file.outputStream().use { ins.copyTo(it) } }
        return file
    }
}
