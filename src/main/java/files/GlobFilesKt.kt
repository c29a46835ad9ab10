/*
 * Lists directory entries matching a glob and closes the stream after copying.
 */
package files

import java.nio.file.Files
import java.nio.file.Path

fun Path.listMatching(glob: String = "*"): List<Path> =
    Files.newDirectoryStream(this, glob).use { it.toList() }
