// Stand-in for the OpenGL ES that libGDX's Android backend draws with (there is no GPU here): a GL that accepts
// every call and draws nothing, answering what the game's set-up asks (new object ids, shaders compiled and linked,
// uniform and attribute locations, complete framebuffers). Also Gdx.graphics over the stand-in AndroidGraphics, and
// Gdx.files with the app's assets as libGDX's internal files, as on Android.
package standin

import android.content.Context
import com.badlogic.gdx.Files
import com.badlogic.gdx.Graphics
import com.badlogic.gdx.backends.android.AndroidGraphics
import com.badlogic.gdx.files.FileHandle
import com.badlogic.gdx.graphics.GL20
import com.badlogic.gdx.utils.GdxRuntimeException
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.nio.IntBuffer
import java.util.concurrent.atomic.AtomicInteger

/**
 * Answers libGDX's graphics and file calls without a GPU. gl20 is a dynamic proxy that hands out
 * rising ids from one counter and reports shaders and programs as compiled and linked. It returns
 * zero, false or null for the calls it does not name. graphics() forwards sizes and timing to the
 * given AndroidGraphics, and files() maps internal paths to the app's assets.
 */
object NoDrawGl {

    private val ids = AtomicInteger(1)
    private val locations = mutableMapOf<Pair<Int, String>, Int>()

    val gl20: GL20 = Proxy.newProxyInstance(GL20::class.java.classLoader, arrayOf(GL20::class.java)) { proxy, method, a ->
        val args = a ?: emptyArray()
        when (method.name) {
            "glCreateShader", "glCreateProgram", "glGenBuffer", "glGenTexture", "glGenFramebuffer", "glGenRenderbuffer" ->
                ids.getAndIncrement()
            "glGenBuffers", "glGenTextures", "glGenFramebuffers", "glGenRenderbuffers" -> {
                val buffer = args[1] as IntBuffer
                repeat(args[0] as Int) { buffer.put(buffer.position() + it, ids.getAndIncrement()) }
                null
            }
            "glGetShaderiv", "glGetProgramiv" -> {
                val pname = args[1] as Int
                val ok = pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS || pname == GL20.GL_VALIDATE_STATUS
                (args[2] as IntBuffer).let { it.put(it.position(), if (ok) 1 else 0) }
                null
            }
            "glGetIntegerv" -> {
                val value = if (args[0] as Int == GL20.GL_MAX_TEXTURE_SIZE) 4096 else 0
                (args[1] as IntBuffer).let { it.put(it.position(), value) }
                null
            }
            "glGetUniformLocation", "glGetAttribLocation" -> synchronized(locations) {
                locations.getOrPut((args[0] as Int) to (args[1] as String)) { locations.size }
            }
            "glCheckFramebufferStatus" -> GL20.GL_FRAMEBUFFER_COMPLETE
            "glGetString" -> "no drawing"
            "glGetShaderInfoLog", "glGetProgramInfoLog" -> ""
            else -> objectMethod(proxy, method, args) ?: defaultOf(method)
        }
    } as GL20

    fun graphics(graphics: AndroidGraphics): Graphics =
        Proxy.newProxyInstance(Graphics::class.java.classLoader, arrayOf(Graphics::class.java)) { proxy, method, a ->
            val args = a ?: emptyArray()
            when (method.name) {
                "getWidth", "getBackBufferWidth" -> graphics.width
                "getHeight", "getBackBufferHeight" -> graphics.height
                "getDeltaTime", "getRawDeltaTime" -> graphics.deltaTime
                "getFramesPerSecond" -> graphics.framesPerSecond
                "getFrameId" -> graphics.frameId
                "getDensity", "getBackBufferScale" -> graphics.density
                "getGL20" -> gl20
                "getType" -> Graphics.GraphicsType.AndroidGL
                "isContinuousRendering" -> true
                else -> objectMethod(proxy, method, args) ?: defaultOf(method)
            }
        } as Graphics

    fun files(context: Context): Files = AndroidFilesStandIn(context.applicationContext)

    private class AndroidFilesStandIn(private val context: Context) : Files {
        override fun getFileHandle(path: String, type: Files.FileType): FileHandle = when (type) {
            Files.FileType.Internal -> AssetFileHandle(context, path)
            Files.FileType.Local -> FileHandle(File(context.filesDir, path))
            Files.FileType.External -> FileHandle(File(context.getExternalFilesDir(null), path))
            Files.FileType.Classpath -> classpath(path)
            else -> FileHandle(File(path))
        }
        override fun classpath(path: String) = ClasspathHandle(path)
        override fun internal(path: String): FileHandle = AssetFileHandle(context, path)
        override fun external(path: String) = getFileHandle(path, Files.FileType.External)
        override fun absolute(path: String) = FileHandle(File(path))
        override fun local(path: String) = getFileHandle(path, Files.FileType.Local)
        override fun getExternalStoragePath(): String = context.getExternalFilesDir(null)?.absolutePath ?: ""
        override fun isExternalStorageAvailable() = context.getExternalFilesDir(null) != null
        override fun getLocalStoragePath(): String = context.filesDir.absolutePath
        override fun isLocalStorageAvailable() = true
    }

    private class ClasspathHandle(path: String) : FileHandle(path, Files.FileType.Classpath)

    /** An asset of the app, read through the AssetManager as libGDX's Android backend does. */
    private class AssetFileHandle(private val context: Context, private val path: String) :
        FileHandle(path, Files.FileType.Internal) {

        override fun read(): InputStream = try {
            context.assets.open(path)
        } catch (e: IOException) {
            throw GdxRuntimeException("Error reading file: $path (Internal)", e)
        }

        override fun exists() = try {
            context.assets.open(path).close()
            true
        } catch (e: IOException) {
            false
        }

        /**
         * This stub gives 0 for every asset, whereas libGDX's Android handle reads an internal
         * file's length through the AssetManager.
         */
        override fun length() = 0L

        /**
         * This stub never reports a directory, whereas libGDX's Android handle lists the asset
         * path to decide.
         */
        override fun isDirectory() = false

        override fun child(name: String): FileHandle = AssetFileHandle(context, if (path.isEmpty()) name else "$path/$name")

        override fun sibling(name: String): FileHandle = parent().child(name)

        override fun parent(): FileHandle = AssetFileHandle(context, path.substringBeforeLast('/', ""))
    }

    private fun objectMethod(proxy: Any, method: Method, args: Array<out Any?>): Any? = when (method.name) {
        "toString" -> if (method.parameterCount == 0) "NoDrawGl(${method.declaringClass.simpleName})" else null
        "hashCode" -> if (method.parameterCount == 0) System.identityHashCode(proxy) else null
        "equals" -> if (method.parameterCount == 1) proxy === args[0] else null
        else -> null
    }

    private fun defaultOf(method: Method): Any? = when (method.returnType) {
        java.lang.Boolean.TYPE -> false
        java.lang.Integer.TYPE -> 0
        java.lang.Long.TYPE -> 0L
        java.lang.Float.TYPE -> 0f
        java.lang.Double.TYPE -> 0.0
        java.lang.Short.TYPE -> 0.toShort()
        java.lang.Byte.TYPE -> 0.toByte()
        java.lang.Character.TYPE -> 0.toChar()
        else -> null
    }
}
