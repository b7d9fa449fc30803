/*
 * Packs several unrelated roles into one class, with kind deciding what the untyped slots first,
 * second and third hold. Kinds 0, 1 and 2 read image orientation, type and bitmaps from a byte
 * buffer, a buffered stream or a file descriptor, asking header parsers in order until one
 * answers. Kind 12 tracks resources through weak references and a reference queue. The default
 * kind builds a module registry whose kind-16 index loadModules fills. Each method casts the slots
 * for the kind it expects, so calling it on another kind can throw ClassCastException.
 */
package decoding

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.ParcelFileDescriptor
import android.view.View
import android.widget.ScrollView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import animation.KeyframeAnimation
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.bumptech.glide.load.data.h_2
import drawable.FrameDrawable
import engine.Engine
import engine.EngineJob
import engine.EngineResource
import engine.Resource
import engine.ResourceListener
import engine.ResourceThreadFactory
import engine.ResourceWeakReference
import factories.ObjectFactory
import factories.SharedFactory
import load.HeaderParser
import load.Key
import load.Options
import logging.LevelLogger
import model.Mask
import modules.ModuleDefinition
import params.ParameterHolder
import pool.ArrayPool
import pool.BitmapPool
import ranges.IndexRange
import registry.ModuleRegistry
import request.ResourceCallback
import scoping.ResolutionScope
import app.image.codec.ResourceTranscoder
import util.ArrayPoolHolder
import util.ByteBufferStream
import util.Checks
import util.SourceStream
import work.QueueTask
import java.io.FileInputStream
import java.io.IOException
import java.lang.ref.ReferenceQueue
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

class DecoderWrapper : ViewBinding, ResourceTranscoder {
    // Selects which role this instance plays; the three slots below change meaning with it
    val kind: Int

    /**
     * Holds, by kind: byte buffer (0), the h_2 instance (1, 2), root view (3, 4 CardView, else
     * ScrollView), shape animations (8), argument range (9), logger (11), key-to-weak-reference
     * map (12), job (15), owning wrapper (16) and ModuleRegistry (default). When transcoding it
     * holds the BitmapPool.
     */
    var first: Any? = null

    /**
     * Holds, by kind: header parser list (0, 1, 2), masks (8), methods (9), scope (11),
     * ReferenceQueue (12), callback (15), string-keyed factory index (16) and the kind-16 wrapper
     * (default). When transcoding it holds the bitmap transcoder.
     */
    var second: Any? = null

    /**
     * Holds, by kind: ArrayPool (0, 1, 2), value animations (8), method (9), parameters (11), the
     * listener cleanupReference reads (12), engine (15), shared factories keyed by definition hash
     * (16) and LevelLogger (default). When transcoding it holds the frame transcoder.
     */
    var third: Any? = null

    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Builds two lists index-aligned with masks, so entry i of each belongs to masks[i]. The first
     * gets a keyframe animation over each mask's shape keyframes, and the third gets the animation
     * created from each mask's value.
     */
    constructor(masks: List<*>) {
        kind = 8
        this.second = masks
        this.first = ArrayList<Any?>(masks.size)
        this.third = ArrayList<Any?>(masks.size)
        for (i in 0 until masks.size) {
            val shapeAnimations = this.first as ArrayList<Any?>
            val shape = (masks[i] as Mask).shape
            shapeAnimations.add(KeyframeAnimation(shape.keyframes as List<*>))
            val value = (masks[i] as Mask).value
            (this.third as ArrayList<Any?>).add(value.createAnimation())
        }
    }

    constructor(logger: LevelLogger, scope: ResolutionScope, parameters: ParameterHolder?) {
        kind = 11
        this.first = logger
        this.second = scope
        this.third = parameters
    }

    /**
     * Acts as the index half of the default kind. The first slot points back to the owning
     * wrapper, whose LevelLogger loadModules logs through. The second maps string keys to
     * factories, and the third maps definition hashes to shared factories.
     */
    constructor(koin: DecoderWrapper) {
        kind = 16
        this.first = koin
        this.second = ConcurrentHashMap<Any?, Any?>()
        this.third = HashMap<Any?, Any?>()
    }

    constructor(argumentRange: IndexRange, methods: Array<Method>?, method: Method?) {
        kind = 9
        this.first = argumentRange
        this.second = methods
        this.third = method
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            12 -> {
                val executor = Executors.newSingleThreadExecutor(ResourceThreadFactory())
                this.first = HashMap<Any?, Any?>()
                this.second = ReferenceQueue<Any?>()
                // The map and the queue are assigned before the task is submitted, so the task,
                // which receives this instance, never finds them null.
                executor.execute(QueueTask(this, 4))
            }
            14 -> {
            }
            else -> {
                // The kind-16 index is given this instance, which is how loadModules reaches the
                // LevelLogger stored in third.
                this.first = ModuleRegistry(this)
                this.second = DecoderWrapper(this)
                ConcurrentHashMap<Any?, Any?>()
                HashMap<Any?, Any?>()
                this.third = LevelLogger(5, 1)
            }
        }
    }

    constructor(stream: SourceStream?, parsers: ArrayList<*>?, arrayPool: ArrayPool?) {
        kind = 1
        Checks.notNull(arrayPool, "Argument must not be null")
        this.third = arrayPool
        Checks.notNull(parsers, "Argument must not be null")
        this.second = parsers
        this.first = h_2(stream, arrayPool)
    }

    constructor(descriptor: ParcelFileDescriptor?, parsers: ArrayList<*>?, arrayPool: ArrayPool?) {
        kind = 2
        Checks.notNull(arrayPool, "Argument must not be null")
        this.third = arrayPool
        Checks.notNull(parsers, "Argument must not be null")
        this.second = parsers
        this.first = h_2(descriptor)
    }

    /**
     * Arguments are stored in reverse slot order: job in first, callback in second, engine in
     * third.
     */
    constructor(engine: Engine?, callback: ResourceCallback?, job: EngineJob?) {
        kind = 15
        this.third = engine
        this.second = callback
        this.first = job
    }

    private fun prepareState() {

    }

    private fun resetState() {

    }

    /**
     * BitmapDrawables are wrapped as a pooled bitmap resource using the pool in first and handed
     * to the transcoder in second. FrameDrawables go unchanged to the transcoder in third. Any
     * other drawable gives null.
     */
    override fun transcode(resource: Resource, options: Options): Resource? {
        val drawable = resource.get() as Drawable
        if (drawable is BitmapDrawable) {
            val bitmapResource = BitmapResource.obtain(drawable.bitmap, first as BitmapPool?)
            return (second as ResourceTranscoder).transcode(bitmapResource, options)
        }
        if (drawable is FrameDrawable) {
            return (third as ResourceTranscoder).transcode(resource, options)
        }
        return null
    }

    @Synchronized
    fun putResource(key: Key?, resource: EngineResource?) {
        val pair = ResourceWeakReference(key, resource, second as ReferenceQueue<*>?)
        val oldWeakRef = (first as HashMap<Any?, Any?>).put(key, pair) as ResourceWeakReference?
        if (oldWeakRef != null) {
            oldWeakRef.resource = null
            oldWeakRef.clear()
        }
    }

    /**
     * Removes the key and then goes on only if the reference is cacheable and still holds a
     * resource. In that case it wraps the resource in a new EngineResource and passes it to the
     * listener in third through Engine.onResourceReleased. The returns inside the lock leave the
     * whole method, and the listener call runs outside the lock.
     */
    fun cleanupReference(reference: ResourceWeakReference) {
        val resource: Resource = synchronized(this) {
            (first as HashMap<Any?, Any?>).remove(reference.key)
            if (!reference.isCacheable) {
                return
            }
            reference.resource ?: return
        }
        val engineResource = EngineResource(resource, true, false, reference.key, third as ResourceListener?)
        val listener = third as ResourceListener?
        val key = reference.key
        (listener as Engine).onResourceReleased(key, engineResource)
    }

    fun decodeBitmap(options: BitmapFactory.Options?): Bitmap? {
        return when (this.kind) {
            0 -> {
                val byteBuffer = ArrayPoolHolder.rewind(first as ByteBuffer?)
                BitmapFactory.decodeStream(ByteBufferStream(byteBuffer), null, options)
            }
            1 -> {
                val stream = (first as h_2).e as BufferedStream
                // reset() returns the stream to its mark, so bytes already consumed by
                // getOrientation or getImageType are read again by the decoder.
                stream.reset()
                BitmapFactory.decodeStream(stream, null, options)
            }
            else -> BitmapFactory.decodeFileDescriptor((first as h_2).e().fileDescriptor, null, options)
        }
    }

    @Throws(IOException::class)
    fun getOrientation(): Int {
        when (this.kind) {
            0 -> {
                val byteBuffer = ArrayPoolHolder.rewind(first as ByteBuffer?)
                val arrayPool = third as ArrayPool?
                val orientation = -1
                if (byteBuffer != null) {
                    val parsers = second as List<*>
                    val size = parsers.size
                    for (i in 0 until size) {
                        val parser = parsers[i] as HeaderParser
                        // Parsers are tried in list order, and the buffer passes through
                        // ArrayPoolHolder.rewind in finally even when a parser throws. The first
                        // result other than -1 wins, so answers of -1 then 6 give 6. A null
                        // buffer, an empty list, or all parsers answering -1 give -1.
                        val result: Int = try {
                            parser.getOrientation(byteBuffer, arrayPool)
                        } finally {
                            ArrayPoolHolder.rewind(byteBuffer)
                        }
                        if (result != -1) {
                            return result
                        }
                    }
                    return orientation
                }
                return orientation
            }

            1 -> {
                val stream = (first as h_2).e as BufferedStream
                stream.reset()
                return com.bumptech.glide.load.ImageHeaderParserUtils.getOrientation(second as List<com.bumptech.glide.load.ImageHeaderParser>, stream, third as ArrayPool?)
            }

            else -> {
                val rewinder = first as h_2
                val arrayPool = third as ArrayPool?
                val parsers = second as ArrayList<*>
                val size = parsers.size
                for (i in 0 until size) {
                    val parser = parsers[i] as HeaderParser
                    var stream: BufferedStream? = null
                    // Each parser reads through its own BufferedStream on the descriptor, which is
                    // released in finally even when the parser throws. The first answer other than
                    // -1 is returned, and -1 when none gives one.
                    val orientation: Int = try {
                        stream = BufferedStream(FileInputStream(rewinder.e().fileDescriptor), arrayPool)
                        parser.getOrientation(stream, arrayPool)
                    } finally {
                        stream?.release()
                        rewinder.e()
                    }
                    if (orientation != -1) {
                        return orientation
                    }
                }
                return -1
            }
        }
    }

    @Throws(IOException::class)
    fun getImageType(): ImageType {
        when (this.kind) {
            0 -> {
                val byteBuffer = ArrayPoolHolder.rewind(first as ByteBuffer?)
                return com.bumptech.glide.load.ImageHeaderParserUtils.getType(second as List<com.bumptech.glide.load.ImageHeaderParser>, byteBuffer)
            }

            1 -> {
                val stream = (first as h_2).e as BufferedStream
                stream.reset()
                val arrayPool = third as ArrayPool?
                return com.bumptech.glide.load.ImageHeaderParserUtils.getType(second as List<com.bumptech.glide.load.ImageHeaderParser>, stream, arrayPool)
            }

            else -> {
                val rewinder = first as h_2
                val arrayPool = third as ArrayPool?
                val parsers = second as List<*>
                val size = parsers.size
                for (i in 0 until size) {
                    val parser = parsers[i] as HeaderParser
                    var stream: BufferedStream? = null
                    // Follows the same pattern as orientation, with ImageType.UNKNOWN meaning no
                    // answer. Parsers answering UNKNOWN are skipped, and UNKNOWN comes back only
                    // when all do or the list is empty.
                    val imageType: ImageType = try {
                        stream = BufferedStream(FileInputStream(rewinder.e().fileDescriptor), arrayPool)
                        parser.getType(stream)
                    } finally {
                        stream?.release()
                        rewinder.e()
                    }
                    if (imageType != ImageType.UNKNOWN) {
                        return imageType
                    }
                }
                return ImageType.UNKNOWN
            }
        }
    }

    /**
     * Kinds 3 and 4 must hold a CardView in first and every other kind a ScrollView, or the cast
     * throws ClassCastException.
     */
    override fun getRoot(): View {
        return when (this.kind) {
            3 -> this.first as CardView
            4 -> this.first as CardView
            else -> this.first as ScrollView
        }
    }

    /**
     * Only kind 1 does anything: under the stream's own lock it sets the mark limit to the current
     * buffer length. Kind 0, kind 2 and all others return at once.
     */
    fun rewind() {
        when (kind) {
            0 -> return
            1 -> {
                val stream = (first as h_2).e as BufferedStream
                synchronized(stream) {
                    stream.markLimit = stream.buffer.size
                }
                return
            }
            else -> return
        }
    }

    companion object {
        @JvmStatic
        fun loadModules(wrapper: DecoderWrapper, modules: List<*>) {
            var flattened: Set<Any?> = emptySet()
            var remaining: List<Any?> = modules
            while (!remaining.isEmpty()) {
                val module = remaining.firstOrNull() as ModuleDefinition?
                    ?: error("Flatten - No head element in list")
                remaining = remaining.subList(1, remaining.size)
                val includes: ArrayList<*> = module.includes
                if (includes.isEmpty()) {
                    flattened = flattened + module
                    continue
                }
                remaining = remaining + includes
                flattened = flattened + module
            }
            val registry = wrapper.second as DecoderWrapper
            // Every mapping goes into the kind-16 index, logging an override message at level 3
            // when the key already exists and an index message at level 1 for every key. Shared
            // factories go into the map keyed by definition hash. Registry entries are appended
            // only after all modules are indexed.
            for (module in flattened as Set<ModuleDefinition>) {
                for (entry in module.mappings.entries) {
                    val key = entry.key as String
                    val factory = entry.value as ObjectFactory
                    val indexes = registry.second as ConcurrentHashMap<Any?, Any?>
                    val containsKey = indexes.containsKey(key)
                    val koin = registry.first as DecoderWrapper
                    val definition = factory.definition
                    if (containsKey) {
                        val logger = koin.third as LevelLogger
                        val message = "(+) override index '$key' -> '$definition'"
                        if (logger.isAt(3)) {
                            logger.log(3, message)
                        }
                    }
                    val logger = koin.third as LevelLogger
                    val message = "(+) index '$key' -> '$definition'"
                    if (logger.isAt(1)) {
                        logger.log(1, message)
                    }
                    indexes.put(key, factory)
                }
                val iterator = module.instanceFactories.iterator()
                while (iterator.hasNext()) {
                    val factory = iterator.next() as SharedFactory
                    (registry.third as HashMap<Any?, Any?>).put(factory.definition.hashCode(), factory)
                }
            }
            val moduleRegistry = wrapper.first as ModuleRegistry
            for (module in flattened as Set<ModuleDefinition>) {
                moduleRegistry.items.addAll(module.registryEntries)
            }
        }
    }
}
