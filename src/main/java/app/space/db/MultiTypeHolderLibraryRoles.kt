/*
 * Packs several unrelated roles into one class: the kind passed to or fixed by each constructor
 * decides what primaryValue and secondaryValue hold, and most instance methods cast those two
 * fields back to the types their role expects. One role keeps buckets of values in a circular
 * doubly linked list hung from a sentinel head plus a key-to-bucket map, so polling moves a bucket
 * to the front and eviction walks from the tail. Other roles guard fetch callbacks by request
 * identity, count per-key lock holders and pool released entries, index bindings by first-seen
 * name, pad a view from window insets, and allocate objects through a reflectively chosen route.
 */
package app.space.db

import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.BitmapDrawable
import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import app.bitmap.BucketNode
import app.bitmap.PooledKey
import app.buffer.ByteRun
import app.buffer.ByteRunSet
import app.buffer.ByteSink
import app.decode.DecodeListener
import app.engine.SourceLoader
import app.flow.SharedSource
import app.flow.SubscribedCollector
import app.flow.ValueCollector
import app.function.SubscriptionAction
import app.image.BufferedStream
import decoding.ByteArrayResource
import app.image.DrawableResourceHolder
import decoding.ResourceBitmapWrapper
import app.insets.InsetConfig
import app.json.JsonEscapes
import app.lifecycle.LifecycleBridge
import app.lifecycle.LifecycleRemovalListener
import app.lock.LockEntry
import app.manager.DeviceService
import app.manager.EmptyManagerNode
import app.model.LoadRequest
import app.pool.EntryPool
import app.util2.ClassArgMethodCaller
import app.util2.InstanceMethodCaller
import app.util2.IntArgMethodCaller
import app.util2.MethodCaller
import app.reflect.ReflectionFallback
import app.util2.ValueSupplier
import app.registry.FactoryBinding
import app.sheet.SheetConfig
import app.util.Checks
import app.util.ExceptionCatchingStream
import app.util.ThreadChecks
import com.google.android.material.internal.ViewUtils
import java.io.File
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectStreamClass
import java.util.concurrent.atomic.AtomicReference
import java.util.regex.Matcher

/**
 * Roles of MultiTypeHolder that are copies of library classes, kept verbatim with MultiTypeHolder's
 * original supertype list and out of the build (build/excluded.txt): Glide's GroupedLinkedMap (kind
 * 18), DiskCacheWriteLocker (19), ResourceDecoderRegistry (9), LifecycleRequestManagerRetriever (6),
 * SourceGenerator's anonymous DataCallback (17), BitmapDrawableEncoder (t.k_2), StreamBitmapDecoder's
 * UntrustedCallbacks (handleBitmap/reset), AnimatedImageDecoder's private resource class; Gson's
 * UnsafeAllocator and ConstructorConstructor's anonymous ObjectConstructor (21); Moshi's
 * JsonReader.Options (15, private REPLACEMENT_CHARS; Moshi is not a dependency); Material
 * BottomSheetBehavior's anonymous insets listener; kotlinx.coroutines' private SubscribedSharedFlow
 * (collect); kotlin.text's private MatcherMatchResult (11). They use private,
 * package-private or anonymous library classes and members, or R8 names (t, v, w), and cannot
 * compile against the real libraries. Nothing in the app constructs these kinds. kind, primaryValue
 * and secondaryValue are MultiTypeHolder's fields.
 */
class MultiTypeHolder : t.k_2, ByteArrayResource, ViewBinding,
    kotlinx.coroutines.flow.Flow<Any?>, SharedSource, OnApplyWindowInsetsListener, com.bumptech.glide.load.data.DataFetcher.DataCallback<Any?>, ValueSupplier {

    /**
     * Kind 9 pairs the ordered name list with the name-to-list map read by getList and
     * findRegisteredTypes; 18 pairs the sentinel head with the key-to-bucket map of pollForKey,
     * addToBucket and evict; 19 pairs the lock map with the entry pool of releaseLock.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            9 -> {
                this.primaryValue = ArrayList<Any?>()
                this.secondaryValue = HashMap<Any?, Any?>()
            }
            16 -> {
                this.primaryValue = HashMap<Any?, Any?>()
                this.secondaryValue = HashMap<Any?, Any?>()
            }
            18 -> {
                // This node holds no key; evict and toString stop when their walk comes back to
                // it.
                this.primaryValue = BucketNode(null)
                this.secondaryValue = HashMap<Any?, Any?>()
            }
            19 -> {
                this.primaryValue = HashMap<Any?, Any?>()
                this.secondaryValue = EntryPool(1)
            }
            else -> {
                this.primaryValue = AtomicReference<Any?>()
                this.secondaryValue = ArrayMap<Any?, Any?>()
            }
        }
    }

    /**
     * Kind 6 keeps one request manager per Lifecycle in primaryValue for getRequestManager; the
     * DeviceService is only stored.
     */
    constructor(factory: DeviceService) {
        this.kind = 6
        this.primaryValue = HashMap<Any?, Any?>()
        this.secondaryValue = factory
    }

    /**
     * Kind 17 ties onDataReady and onLoadFailed to this one request: they act only while the
     * loader's loadingRequest is this same object.
     */
    constructor(loader: SourceLoader, request: LoadRequest) {
        this.kind = 17
        this.secondaryValue = loader
        this.primaryValue = request
    }

    /**
     * Kind 21 picks the first allocation route whose reflective lookup succeeds:
     * Unsafe.allocateInstance, then ObjectStreamClass.newInstance, then
     * ObjectInputStream.newInstance, and ReflectionFallback when all three fail. construct reuses
     * the chosen caller for targetType on every call.
     */
    constructor(targetType: Class<*>) {
        this.kind = 21
        this.secondaryValue = targetType
        var caller: MethodCaller
        try {
            val unsafeClass = Class.forName("sun.misc.Unsafe")
            val theUnsafeField = unsafeClass.getDeclaredField("theUnsafe")
            theUnsafeField.isAccessible = true
            // The field is static, so it is read with a null receiver; it is private, so
            // isAccessible has to be set first.
            val unsafe = theUnsafeField.get(null)
            val allocateInstance =
                unsafeClass.getMethod("allocateInstance", Class::class.java)
            caller = InstanceMethodCaller(allocateInstance, unsafe)
        } catch (e1: Exception) {
            try {
                val getConstructorId =
                    ObjectStreamClass::class.java.getDeclaredMethod(
                        "getConstructorId", Class::class.java
                    )
                getConstructorId.isAccessible = true
                // The id is looked up once, here, for Object, and bound into the caller together
                // with the newInstance method.
                val constructorId = getConstructorId.invoke(null, Any::class.java) as Int
                val newInstance = ObjectStreamClass::class.java.getDeclaredMethod(
                    "newInstance", Class::class.java, Int::class.javaPrimitiveType
                )
                newInstance.isAccessible = true
                caller = IntArgMethodCaller(constructorId, newInstance)
            } catch (e2: Exception) {
                try {
                    val newInstance = ObjectInputStream::class.java
                        .getDeclaredMethod(
                            "newInstance",
                            Class::class.java,
                            Class::class.java
                        )
                    newInstance.isAccessible = true
                    caller = ClassArgMethodCaller(newInstance)
                } catch (e3: Exception) {
                    caller = ReflectionFallback()
                }
            }
        }
        this.primaryValue = caller
    }

    constructor(matcher: Matcher, input: CharSequence) {
        this.kind = 11
        this.primaryValue = matcher
    }

    override fun a(options: t.h_2): Int {
        return (this.secondaryValue as t.k_2).a(options)
    }

    /**
     * Failures from a request the loader has already replaced are ignored without any callback.
     */
    override fun onLoadFailed(exception: Exception) {
        val holder = secondaryValue as SourceLoader
        val request = primaryValue as LoadRequest?
        val current = holder.loadingRequest
        // Identity (===), not equals, decides whether the callback still belongs to the current
        // request.
        if (current != null && current === request) {
            val h = secondaryValue as SourceLoader
            val n = (primaryValue as LoadRequest).fetcher
            // The failure is reported under the loader's originalKey, not the request's sourceKey.
            h.callback.onFetchFailed(
                h.originalKey,
                exception,
                n,
                n.d()
            )
        }
    }

    /**
     * Every value from the source in primaryValue reaches the collector through
     * SubscribedCollector, which also carries the SubscriptionAction from secondaryValue.
     */
    override suspend fun collect(collector: ValueCollector) {
        when (this.kind) {
            else -> {
                (this.primaryValue as SharedSource).collect(
                    SubscribedCollector(collector, this.secondaryValue as SubscriptionAction)
                )
            }
        }
    }

    override fun d(
        resourceHolder: Any?,
        outputFile: File,
        options: t.h_2
    ): Boolean {
        // The drawable is cast to BitmapDrawable and its bitmap wrapped with primaryValue; any
        // other drawable type fails here with ClassCastException before anything is written, and
        // the write's Boolean is returned unchanged.
        val wrapper = ResourceBitmapWrapper(
            ((resourceHolder as v.F)
                .get() as BitmapDrawable).bitmap,
            this.primaryValue as w.a_2
        )
        return (this.secondaryValue as t.k_2).d(
            wrapper,
            outputFile,
            options
        )
    }

    /**
     * Same identity guard as onLoadFailed. Non-null data that the cache strategy accepts for this data source
     * is stored and rescheduled. Anything else, including null, goes straight to onFetchReady with
     * the source key and the original key.
     */
    override fun onDataReady(resource: Any?) {
        val holder = secondaryValue as SourceLoader
        val request = primaryValue as LoadRequest?
        val current = holder.loadingRequest
        if (current != null && current === request) {
            val h = secondaryValue as SourceLoader
            val r = primaryValue as LoadRequest
            val f = h.helper.cacheStrategy
            // resource != null is tested first, so null never reaches isDataCacheable; accepted
            // data waits in dataToCache and reschedule runs instead of onFetchReady.
            if (resource != null && f.isDataCacheable(r.fetcher.d())) {
                h.dataToCache = resource
                h.callback.reschedule()
            } else {
                val fetcher = r.fetcher
                h.callback.onFetchReady(
                    r.sourceKey,
                    resource,
                    fetcher,
                    fetcher.d(),
                    h.originalKey
                )
            }
        }
    }

    @Throws(IOException::class)
    override fun handleBitmap(bitmap: Bitmap?, pool: w.a_2) {
        // With no recorded exception this does nothing; with one, the bitmap, if any, goes to
        // pool.d before the exception is rethrown.
        val exception = (secondaryValue as ExceptionCatchingStream).exception
        if (exception != null) {
            if (bitmap != null) {
                pool.d(bitmap)
            }
            throw exception
        }
    }

    override fun reset() {
        val holder = primaryValue as BufferedStream
        // markLimit becomes the current buffer length; the stream's own monitor keeps the read of
        // buffer and the write of markLimit together.
        synchronized(holder) { holder.markLimit = holder.buffer.size }
    }


    /**
     * Every failure of the chosen caller is rethrown as RuntimeException naming targetType, with
     * the cause attached.
     */
    override fun construct(): Any? {
        val targetType = secondaryValue as Class<*>
        try {
            return (primaryValue as MethodCaller)
                .allocate(targetType)
        } catch (cause: Exception) {
            throw RuntimeException(
                "Unable to create instance of " + targetType +
                        ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args " +
                        "constructor may fix this problem.", cause
            )
        }
    }

    /**
     * Finds or creates the bucket for key, moves it to the front and pops its last value; a bucket
     * with no values yields null but stays linked and mapped. When the bucket exists, the passed
     * key is handed to offer() instead of being kept. Example: front-to-back A, B with B holding
     * [x, y]: pollForKey(B) returns y and leaves B [x], A.
     */
    fun pollForKey(key: PooledKey): Any? {
        val cache = secondaryValue as HashMap<PooledKey, BucketNode>
        var node = cache[key]
        if (node == null) {
            node = BucketNode(key)
            cache[key] = node
        } else {
            key.offer()
        }
        // Unlink first, then relink after the head; a bucket already at the front ends up in the
        // same place.
        val prev = node.prev
        prev.next = node.next
        node.next.prev = prev
        // Move the bucket to the front of the list.
        val head = primaryValue as BucketNode
        val nextNode = head.next
        node.next = nextNode
        node.prev = head
        nextNode.prev = node
        node.prev.next = node
        val values = node.values
        // Values come off the end of the list, so the value added last is returned first.
        return if ((values?.size ?: 0) > 0) {
            values!!.removeAt(values.size - 1)
        } else null
    }

    /**
     * Synchronized on this holder, like findRegisteredTypes, so a name is never added while the
     * name list is walked. Each name enters the list once; the same mutable list is returned on
     * every later call, so what is added to it shows up in findRegisteredTypes.
     */
    @Synchronized
    fun getList(key: String): MutableList<Any?> {
        if (!(primaryValue as ArrayList<String>).contains(key)) {
            (primaryValue as ArrayList<String>).add(key)
        }
        var value = (secondaryValue as HashMap<String, MutableList<Any?>>)[key]
        if (value == null) {
            value = ArrayList()
            (secondaryValue as HashMap<String, MutableList<Any?>>)[key] = value
        }
        return value
    }

    fun getRequestManager(
        context: Context,
        glide: com.bumptech.glide.Glide,
        lifecycle: Lifecycle,
        fm: FragmentManager?,
        isParentVisible: Boolean
    ): com.bumptech.glide.RequestManager {
        // Must run on the main thread; the lifecycle map has no other guard.
        ThreadChecks.assertMainThread()
        ThreadChecks.assertMainThread()

        // A cached manager is returned unchanged. A new one gets a LifecycleBridge and an empty
        // tree node, is cached, gets a LifecycleRemovalListener for this holder and lifecycle, and
        // is started only when isParentVisible is true.
        val lifecycles = primaryValue as HashMap<Lifecycle, com.bumptech.glide.RequestManager>
        var requestManager = lifecycles[lifecycle]
        if (requestManager == null) {
            val bridge = LifecycleBridge(lifecycle)
            val treeNode = EmptyManagerNode()
            this.secondaryValue as DeviceService
            requestManager =
                com.bumptech.glide.RequestManager(
                    glide,
                    bridge,
                    treeNode,
                    context
                )
            lifecycles.put(lifecycle, requestManager)
            bridge.addListener(LifecycleRemovalListener(this, lifecycle))
            if (isParentVisible) {
                requestManager.onStart()
            }
        }
        return requestManager
    }

    /**
     * Walks names in the order getList first saw them, skipping names without a list, and keeps
     * each binding's toClass when fromType is assignable to fromClass and toClass to toType.
     * Example: bindings Object->Bitmap and InputStream->Drawable, fromType FileInputStream, toType
     * Drawable: the first fails because Bitmap is not a Drawable, the second gives [Drawable].
     */
    @Synchronized
    fun findRegisteredTypes(fromType: Class<*>, toType: Class<*>): ArrayList<Class<*>> {
        val result = ArrayList<Class<*>>()
        for (token in primaryValue as ArrayList<String>) {
            val bindings = (secondaryValue as HashMap<String, List<FactoryBinding>>)[token]
                ?: continue
            for (binding in bindings) {
                if (binding.fromClass.isAssignableFrom(fromType) && toType.isAssignableFrom(binding.toClass)) {
                    // contains is a linear scan; the result keeps first-seen order without
                    // duplicates.
                    if (!result.contains(binding.toClass)) {
                        result.add(binding.toClass)
                    }
                }
            }
        }
        return result
    }

    override fun onApplyWindowInsets(
        v: View,
        windowInsets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val initialPadding = secondaryValue as InsetConfig
        val startPadding = initialPadding.start
        val sheet = primaryValue as SheetConfig
        var layoutChanged = true
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        val mandatoryInsets = windowInsets.getInsets(WindowInsetsCompat.Type.mandatorySystemGestures())
        val behavior = sheet.behavior
        // The top system-bar inset is stored on the behavior on every call, whatever the flags.
        behavior.w = insets.top
        val isRtl = ViewUtils.isLayoutRtl(v)
        var paddingBottom = v.paddingBottom
        var paddingLeft = v.paddingLeft
        var paddingRight = v.paddingRight
        val fitsBottom = behavior.o
        if (fitsBottom) {
            // The bottom inset is stored and added to the initial bottom padding, e.g. inset 48
            // with initial 8 gives 56.
            behavior.v = windowInsets.systemWindowInsetBottom
            paddingBottom = behavior.v + initialPadding.bottom
        }
        val endPadding = initialPadding.end
        if (behavior.p) {
            // Start and end swap in right-to-left layouts. Example: initial start 16, end 8,
            // insets.left 24 with isRtl true gives left padding 8 + 24 = 32.
            paddingLeft = (if (isRtl) endPadding else startPadding) + insets.left
        }
        if (behavior.q) {
            paddingRight = (if (isRtl) startPadding else endPadding) + insets.right
        }
        val lp = v.layoutParams as ViewGroup.MarginLayoutParams
        var updateMargins = false
        // Each margin is written only when it differs from the inset, and updateMargins records
        // whether any write happened.
        if (behavior.s && lp.leftMargin != insets.left) {
            lp.leftMargin = insets.left
            updateMargins = true
        }
        if (behavior.t && lp.rightMargin != insets.right) {
            lp.rightMargin = insets.right
            updateMargins = true
        }
        // layoutParams are reassigned when any margin changed: a top-margin change keeps
        // layoutChanged true, otherwise it takes the left/right result.
        if (behavior.u && lp.topMargin != insets.top) {
            lp.topMargin = insets.top
        } else {
            layoutChanged = updateMargins
        }
        if (layoutChanged) {
            v.layoutParams = lp
        }
        // Top padding is kept; only left, right and bottom can come from insets.
        v.setPadding(paddingLeft, v.paddingTop, paddingRight, paddingBottom)
        val handleGestures = sheet.handleGestureInsets
        if (handleGestures) {
            behavior.m = mandatoryInsets.bottom
        }
        // v() on the behavior runs only when bottom or gesture insets were applied.
        if (fitsBottom || handleGestures) {
            behavior.v()
        }
        return windowInsets
    }

    /**
     * New buckets go to the tail, where evict starts, while pollForKey moves a bucket to the
     * front; a key that is only added and never polled is reached first by evict. An existing
     * bucket stays in place and the passed key goes to offer().
     */
    fun addToBucket(key: PooledKey, data: Any?) {
        val cache = this.secondaryValue as HashMap<PooledKey, BucketNode>
        var node = cache[key]
        if (node == null) {
            node = BucketNode(key)
            node.next = node
            node.prev = node
            // Append the new bucket at the tail of the list.
            val head = this.primaryValue as BucketNode
            node.prev = head.prev
            node.next = head
            head.prev = node
            node.prev.next = node
            cache[key] = node
        } else {
            key.offer()
        }
        if (node.values == null) {
            node.values = ArrayList()
        }
        node.values!!.add(data)
    }

    /**
     * Counts down the holders of safeKey's entry under this holder's monitor; at zero the entry
     * leaves the map and returns to the pool. A count already below 1 throws
     * IllegalStateException.
     */
    fun releaseLock(safeKey: String) {
        val entry: LockEntry = synchronized(this) {
            val locks = primaryValue as HashMap<String, LockEntry>
            val value = locks[safeKey]
            Checks.checkNotNull(value, "Argument must not be null")
            val held = value as LockEntry
            val count = held.interestedThreads
            if (count >= 1) {
                held.interestedThreads = count - 1
                if (held.interestedThreads == 0) {
                    // The removed entry must be the very instance that was counted down; any other
                    // means map and counts disagree.
                    val removed = locks.remove(safeKey)!!
                    if (removed != held) {
                        throw IllegalStateException(
                            "Removed the wrong lock, expected to remove: " + held +
                                    ", but actually removed: " + removed + ", safeKey: " + safeKey
                        )
                    }
                    val pool = secondaryValue as EntryPool
                    synchronized(pool.entries) {
                        // The pool keeps at most 10 entries; further released entries are dropped.
                        if (pool.entries.size < 10) {
                            pool.entries.offer(removed)
                        }
                    }
                }
            } else {
                throw IllegalStateException(
                    "Cannot release a lock that is not held, safeKey: " +
                            safeKey + ", interestedThreads: " + held.interestedThreads
                )
            }
            held
        }
        // The unlock happens after this holder's monitor is left, also when the entry was just
        // pooled.
        entry.lock.unlock()
    }

    /**
     * Scans from the tail toward the head and returns the last value of the first bucket that has
     * one; each empty bucket passed is unlinked, dropped from the map and its key handed to
     * offer(). Returns null when all buckets are empty. Example: tail-to-head C [], B [p, q]: C is
     * removed, q returned, B stays with [p].
     */
    fun evict(): Any? {
        val head = primaryValue as BucketNode
        var node = head.prev
        while (node != head) {
            val values = node.values
            val value = if ((values?.size ?: 0) > 0) {
                values!!.removeAt(values.size - 1)
            } else null
            if (value != null) return value
            val prev = node.prev
            prev.next = node.next
            node.next.prev = prev
            val map = (secondaryValue as HashMap<Any?, Any?>)
            val key: Any? = node.key
            map.remove(key)
            (key as PooledKey).offer()
            // node.prev still points into the list after unlinking, because only the neighbours'
            // links were changed.
            node = node.prev
        }
        return null
    }

    override fun toString(): String {
        // Only kind 18 gets the bucket listing; other kinds use the default toString.
        if (this.kind != 18) return super.toString()
        val stringBuilder = StringBuilder("GroupedLinkedMap( ")
        val head = primaryValue as BucketNode
        var node = head.next
        var hasEntries = false
        while (node != head) {
            stringBuilder.append('{')
            stringBuilder.append(node.key)
            stringBuilder.append(':')
            val values = node.values
            stringBuilder.append(values?.size ?: 0)
            stringBuilder.append("}, ")
            node = node.next
            hasEntries = true
        }
        if (hasEntries) {
            // Drops the trailing ", " after the last bucket. Example: front-to-back k1 with 2
            // values and k2 with none give "GroupedLinkedMap( {k1:2}, {k2:0} )".
            stringBuilder.delete(stringBuilder.length - 2, stringBuilder.length)
        }
        stringBuilder.append(" )")
        return stringBuilder.toString()
    }

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun decodeAnimatedWebp(
            source: ImageDecoder.Source,
            width: Int,
            height: Int,
            options: t.h_2
        ): DrawableResourceHolder {
            // Decodes with a DecodeListener built from the requested size and options; only an
            // AnimatedImageDrawable is accepted, and any other drawable type throws IOException.
            val decoded = ImageDecoder.decodeDrawable(
                source,
                DecodeListener(width, height, options)
            )
            if (decoded is AnimatedImageDrawable) {
                return DrawableResourceHolder(decoded, 2)
            }
            throw IOException(
                "Received unexpected drawable type for animated webp, failing: $decoded"
            )
        }

        @JvmStatic
        fun ofJsonStrings(vararg jsonStrings: String): MultiTypeHolder {
            try {
                val values = arrayOfNulls<ByteRun>(jsonStrings.size)
                val buffer = ByteSink()
                for (i in jsonStrings.indices) {
                    val json = jsonStrings[i]
                    val replacements = JsonEscapes.REPLACEMENTS
                    buffer.writeByte(34)
                    var last = 0
                    val length = json.length
                    var index = 0
                    while (index < length) {
                        val c = json[index]
                        val replacement: String?
                        if (c.code < 128) {
                            replacement = replacements[c.code]
                            if (replacement == null) {
                                index++
                                continue
                            }
                        } else if (c == '\u2028') {
                            replacement = "\\u2028"
                        } else if (c == '\u2029') {
                            replacement = "\\u2029"
                        } else {
                            index++
                            continue
                        }
                        // Unreplaced characters from last up to index are flushed before each
                        // replacement, so the output keeps the input order.
                        if (last < index) {
                            buffer.writeText(json, last, index)
                        }
                        buffer.writeText(replacement)
                        last = index + 1
                        index++
                    }
                    if (last < length) {
                        buffer.writeText(json, last, length)
                    }
                    buffer.writeByte(34)
                    buffer.readByte()
                    // The run is sized by buffer.size after readByte, so it covers whatever the
                    // sink still holds at that point.
                    values[i] = buffer.readRun(buffer.size)
                }
                return MultiTypeHolder(
                    15,
                    jsonStrings.clone(),
                    ByteRunSet.of(values)
                )
            } catch (e: IOException) {
                // An IOException from the sink is turned into AssertionError, so callers need not
                // declare it.
                throw AssertionError(e)
            }
        }
    }
}
