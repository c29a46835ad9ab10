/*
 * Recursive deletion and string writing for files. cleanDirectory, forceDelete and deleteFile call
 * each other to walk a tree depth-first: cleanDirectory deletes each child through deleteFile,
 * which sends directories back to forceDelete to be emptied and then removed. deleteQuietly runs
 * the same walk but turns every error into a Boolean. writeString opens its target through
 * openOutputStream, which creates missing parent directories first.
 */
package com.ixrotix.panda.android.lib.tool

import android.os.Build
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.math.BigInteger
import java.nio.file.Files

object FileUtils {

    /**
     * Byte-unit multiples, each 1024 times the one before, from 1024 up to 1024^6 for ONE_EB_BI.
     */
    private val ONE_KB_BI = BigInteger.valueOf(1024)
    private const val ONE_MB = 1024L * 1024L
    private val ONE_MB_BI = ONE_KB_BI.multiply(ONE_KB_BI)
    private val ONE_GB_BI = ONE_KB_BI.multiply(ONE_MB_BI)
    private val ONE_TB_BI = ONE_KB_BI.multiply(ONE_GB_BI)
    private val ONE_PB_BI = ONE_KB_BI.multiply(ONE_TB_BI)
    private val ONE_EB_BI = ONE_KB_BI.multiply(ONE_PB_BI)

    /**
     * 清空目录下的文件，但不会删除目录本身
     *
     * @param directory 需要清空的目录
     * @throws IOException 清空过程中的错误
     */
    @Throws(IOException::class)
    fun cleanDirectory(directory: File) {
        val files = listFilesOrThrow(directory)
        var ex: IOException? = null
        // A failing child does not stop the loop; the rest are still tried, and only the last
        // IOException is thrown at the end.
        for (file in files) {
            try {
                deleteFile(file)
            } catch (ioe: IOException) {
                ex = ioe
            }
        }
        if (ex != null) {
            throw ex
        }
    }

    /**
     * 强制删除文件夹（包括子文件夹和子文件），不存在时直接返回
     * @param directory 目标目录
     * @throws IOException 删除过程中的错误
     */
    @Throws(IOException::class)
    fun forceDelete(directory: File) {
        if (!directory.exists()) {
            return
        }

        // A symbolic link is removed as a link, without emptying the directory it points to; below
        // API 26 isSymlink always gives false, so every path is cleaned first.
        if (!isSymlink(directory)) {
            cleanDirectory(directory)
        }

        if (!directory.delete()) {
            val message =
                "Unable to delete directory $directory."
            throw IOException(message)
        }
    }

    /**
     * 删除文件或文件夹（包括子文件夹和子文件），根据结果返回删除是否成功
     *
     * @param file 需要删除的文件或目录
     * @return 删除是否成功
     */
    fun deleteQuietly(file: File?): Boolean {
        if (file == null) {
            return false
        }
        try {
            // Errors while emptying are ignored, so the delete below then fails on a non-empty
            // directory and returns false.
            if (file.isDirectory) {
                cleanDirectory(file)
            }
        } catch (ignored: Exception) {
        }

        return try {
            file.delete()
        } catch (ignored: Exception) {
            false
        }
    }

    /**
     * 删除指定目录或指定文件
     *
     * @param file 需要删除的目录或文件
     * @throws IOException 删除失败时抛出异常
     */
    @Throws(IOException::class)
    fun deleteFile(file: File) {
        if (file.isDirectory) {
            forceDelete(file)
        } else {
            val exists = file.exists()
            if (!file.delete()) {
                // A file that did not exist beforehand is not an error, so deleting a missing path
                // succeeds silently.
                if (exists) {
                    throw IOException("Unable to delete file: $file")
                }
            }
        }
    }

    /** 判断文件是否为符号链接(软链接)  */
    private fun isSymlink(file: File?): Boolean {
        if (file == null) {
            throw NullPointerException("File must not be null")
        }
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Files.isSymbolicLink(file.toPath())
        } else false
    }


    /**
     * 初始化输出流
     *
     * @param file 文件路径
     * @param append 是否为追加文件
     * @return FileOutputStream
     * @throws IOException 如果文件为一个目录或者不可写
     */
    @Throws(IOException::class)
    private fun openOutputStream(file: File, append: Boolean): FileOutputStream {
        if (file.exists()) {
            if (file.isDirectory) {
                throw IOException("File '$file' exists but is a directory")
            }
            if (!file.canWrite()) {
                throw IOException("File '$file' cannot be written to")
            }
        } else {
            val parent = file.parentFile
            if (parent != null) {
                // mkdirs also returns false when the directory already exists, so the isDirectory
                // check keeps that case from throwing.
                if (!parent.mkdirs() && !parent.isDirectory) {
                    throw IOException("Directory '$parent' could not be created")
                }
            }
        }
        return FileOutputStream(file, append)
    }

    @Throws(IOException::class)
    private fun listFilesOrThrow(directory: File): Array<File> {
        if (!directory.exists()) {
            throw IOException("$directory does not exist")
        }

        if (!directory.isDirectory) {
            throw IOException("$directory is not a directory")
        }

        // listFiles gives null on an I/O error, which becomes an IOException here.
        val files = directory.listFiles()
            ?: throw IOException("Failed to list contents of $directory")
        return files
    }

    /**
     * 写文件
     *
     * @param file 文件
     * @param data 数据
     * @param append 是否追加
     * @throws IOException 写文件数据失败时抛出异常
     */
    @Throws(IOException::class)
    fun writeString(file: File, data: String, append: Boolean) {
        // use closes the stream even when writing throws.
        openOutputStream(file, append).use {
            IoUtils.writeText(data, it)
        }
    }
}
