package app.launcher

import app.buffering.Buffering
import space.ExitConfirmationDialog
import app.compare.KeyComparator
import app.dispatch.WidgetCountDownTimer
import app.errors.ReflectionError
import app.filter.PathFilter
import app.home.HomeViewModel
import app.io.ArchiveFileSystem
import app.io.ByteReader
import app.io.FilePaths
import app.io.FileSystems
import app.io.zip.ArchiveEntry
import app.io.zip.EndRecord
import app.io.zip.ResourceRoots
import app.io.zip.ZipFormat
import app.matching.RegexMatch
import app.lazy.DescriptorPair
import app.reflection.AccessorCallers
import app.reflection.ContainerModules
import app.reflection.DeclarationContainer
import app.reflection.OwnerModules
import app.reflection.PropertyGetter
import app.reflection.PropertyRenderers
import app.reflection.PropertySetter
import app.reflection.PropertySignatures
import app.reflection.ReflectedCallable
import app.reflection.ReflectedCallableData
import app.reflection.ReflectedClass
import app.reflection.ReflectedClassData
import app.reflection.ReflectedFunction
import app.reflection.ReflectedFunctionData
import app.reflection.ReflectedOwner
import app.reflection.ReflectedPackage
import app.reflection.ReflectedPackageData
import app.reflection.ReflectedProperty
import app.reflection.ReflectedType
import app.reflection.ReflectedTypeParameter
import app.savedstate.SavedStateAwareFactory
import app.strings.MessageBuilders
import app.text.MatchGroups
import app.text.StringSearch
import app.ui.binding.AboutBinding
import app.ui.binding.ActivityGridLayoutBinding
import app.ui.binding.ButtonBarBinding
import app.ui.binding.CallsInterruptionsBinding
import app.ui.binding.ConstraintBinding
import app.ui.binding.ConstraintTagBinding
import app.ui.binding.InterruptionsBinding
import app.ui.binding.MessagesInterruptionsBinding
import app.ui.binding.PermissionsBinding
import app.ui.binding.SwitchBinding
import app.ui.binding.TextBinding
import app.ui.binding.ToolbarBinding
import app.ui.binding.WebProgressBinding
import app.util.collections.IterableUtils
import com.motorola.om.core.extensions.getScreenSize
import com.motorola.om.presentation.ui.draweroptions.AboutActivity
import com.motorola.om.presentation.ui.draweroptions.MoliBotActivity
import com.motorola.om.presentation.ui.editspace.EditSpaceActivity
import com.motorola.om.presentation.ui.gridmanager.GridLayoutActivity
import com.motorola.om.presentation.ui.home.spaces.permissions.PermissionsActivity
import com.motorola.om.presentation.ui.interruptions.EditInterruptionsActivity
import com.motorola.om.presentation.ui.interruptions.edit.EditInterruptionsCallsFragment
import com.motorola.om.presentation.ui.interruptions.edit.EditInterruptionsFragment
import com.motorola.om.presentation.ui.interruptions.edit.EditInterruptionsMessagesFragment

import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.MaterialToolbar

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ScopesHolderForClass
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.BuiltInAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.CompositePackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleDescriptorImpl
import kotlin.reflect.jvm.internal.impl.name.Name

import java.io.File
import java.io.IOException
import java.net.URI
import java.net.URL
import java.util.Arrays
import java.util.Collections
import java.util.TreeMap

/**
 * Lazily produces one of several values (view bindings, classpath roots, reflection data),
 * selected by [kind] and computed from [receiver].
 */
class ViewBindingFactory(val receiver: Any, val kind: Int) : () -> Any? {
    /**
     * Every call builds a fresh value; nothing here is cached. Each branch casts receiver to the
     * type it needs, so kind and receiver must be paired by the caller. Any kind without its own
     * branch, including negatives and values above 28, reaches the last branch. The receiver must
     * then be an EditInterruptionsMessagesFragment, or the cast throws ClassCastException.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> getScreenSize((receiver as SpaceViewModel).application)
            1 -> {
                // The layout is inflated with no parent and is not attached. Every required child
                // is looked up by ID, and a missing one throws NullPointerException naming the
                // resource. A layout change therefore fails at inflation rather than on later use.
                val view = (receiver as AboutActivity).getLayoutInflater().inflate(2131558428, null, false)
                // Lookups whose result is discarded still run. They make the binding fail when
                // those views are missing, even though it keeps no reference to them.
                ViewBindings.findChildViewById<ImageView>(view, 2131362216) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362216))
                val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362269) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362269))
                ViewBindings.findChildViewById<TextView>(view, 2131362270) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362270))
                ViewBindings.findChildViewById<TextView>(view, 2131362271) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362271))
                ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362272) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362272))
                ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362646) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362646))
                val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, 2131362655) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362655))
                ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362683) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362683))
                val tbTermsAndConditions = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362684) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362684))
                ViewBindings.findChildViewById<View>(view, 2131362688) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362688))
                ViewBindings.findChildViewById<View>(view, 2131362689) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362689))
                // The root is cast to the layout's root type. A different root type throws
                // ClassCastException here.
                AboutBinding(view as ConstraintLayout, contentLayout, toolbar, tbTermsAndConditions)
            }
            2 -> {
                val view = (receiver as MoliBotActivity).getLayoutInflater().inflate(2131558439, null, false)
                val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131362473) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362473))
                val webview = ViewBindings.findChildViewById<WebView>(view, 2131362707) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362707))
                WebProgressBinding(view as FrameLayout, progressBar, webview)
            }
            3 -> {
                val view = (receiver as EditSpaceActivity).getLayoutInflater().inflate(2131558433, null, false)
                ViewBindings.findChildViewById<FragmentContainerView>(view, 2131362003) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362003))
                ConstraintBinding(view as ConstraintLayout)
            }
            4 -> {
                val view = (receiver as GridLayoutActivity).getLayoutInflater().inflate(2131558432, null, false)
                ViewBindings.findChildViewById<ConstraintLayout>(view, 2131361895) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131361895))
                val btnMoreApps = ViewBindings.findChildViewById<AppCompatButton>(view, 2131361938) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131361938))
                ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362163) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362163))
                val rvLayoutList = ViewBindings.findChildViewById<RecyclerView>(view, 2131362165) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362165))
                val tipViewLayout = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362194) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362194))
                ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362263) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362263))
                ViewBindings.findChildViewById<LinearLayout>(view, 2131362276) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362276))
                ViewBindings.findChildViewById<NestedScrollView>(view, 2131362389) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362389))
                val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, 2131362655) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362655))
                ViewBindings.findChildViewById<View>(view, 2131362687) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362687))
                ActivityGridLayoutBinding(view as ConstraintLayout, btnMoreApps, rvLayoutList, tipViewLayout, toolbar)
            }
            5 -> {
                val classLoader = receiver as ClassLoader
                // Directory roots come from resources for the empty name. Only file URLs are kept;
                // mapNotNull drops every other protocol.
                val skin =
                    Collections.list(classLoader.getResources("")).mapNotNull { url: URL ->
                        if (url.getProtocol() != "file") null else DescriptorPair(
                            FileSystems.LOCAL,
                            FilePaths.fromFile(File(url.toURI()))
                        )
                    }
                val list = ArrayList<Any>()
                // Jars are found only through their manifests, so a jar without
                // META-INF/MANIFEST.MF is not listed here.
                for (url in Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))) {
                    val urlText = url.toString()
                    var root: Any? = null
                    // Only manifests inside local jars count: the URL must start with "jar:file:"
                    // and contain a "!" separator. Any other form leaves root null and is ignored.
                    if (StringSearch.startsWith(urlText, "jar:file:")) {
                        val suffix = StringSearch.indexOf("!", urlText, 6)
                        if (suffix != -1) {
                            // The jar path is the text between the "jar:" prefix and the "!". For
                            // "jar:file:/a/b.jar!/META-INF/MANIFEST.MF" this gives
                            // "file:/a/b.jar", which URI.create and File turn into /a/b.jar.
                            val zipPath = FilePaths.fromFile(File(URI.create(urlText.substring(4, suffix))))
                            val fileSystem = FileSystems.LOCAL
                            val handle = fileSystem.openForReading(zipPath)
                            val archive: ArchiveFileSystem
                            try {
                                // Scan backwards from the end of the file for the end of central directory record.
                                var recordOffset = handle.size() - 22
                                // The reads below take 22 bytes for a record with an empty
                                // comment: a 4-byte signature, four 2-byte counts, 4 skipped
                                // bytes, a 4-byte offset and a 2-byte comment length. A file
                                // shorter than that cannot hold the record and is rejected before
                                // anything is read. For a 100-byte file the first candidate offset
                                // is 78.
                                if (recordOffset < 0L) {
                                    throw IOException("not a zip: size=" + handle.size())
                                }
                                // The comment length is a 16-bit field, so the record can start at
                                // most 65535 bytes before its last possible position, and scanning
                                // 65536 bytes back covers every such comment. For a 200000-byte
                                // file the scan runs from offset 199978 down to 134442. For small
                                // files the limit clamps to 0, so the offset never goes negative.
                                val scanLimit = Math.max(recordOffset - 65536L, 0L)
                                var reader: ByteReader? = null
                                var diskNumber = 0
                                var directoryDisk = 0
                                var diskEntryCount = 0L
                                var entryCount = 0L
                                do {
                                    // A new buffered source is opened at every candidate offset,
                                    // one byte further back each time. The number of opens
                                    // therefore grows with the length of the trailing comment.
                                    val candidate = Buffering.wrap(handle.sourceAt(recordOffset))
                                    try {
                                        // Only a matching signature keeps the candidate. Its four
                                        // 16-bit fields are read at once, so the stream sits just
                                        // past them when parsing resumes below.
                                        if (candidate.readInt() == 101010256) {
                                            // Masking with 0xffff reads each field as unsigned, so
                                            // a stored short of -1 becomes 65535 rather than a
                                            // negative count.
                                            diskNumber = candidate.readShort().toInt() and 0xffff
                                            directoryDisk = candidate.readShort().toInt() and 0xffff
                                            diskEntryCount = (candidate.readShort().toInt() and 0xffff).toLong()
                                            entryCount = (candidate.readShort().toInt() and 0xffff).toLong()
                                            reader = candidate
                                        }
                                    } catch (e: Throwable) {
                                        // On a read failure the candidate is closed before
                                        // rethrowing, so no source stays open while scanning.
                                        candidate.close()
                                        throw e
                                    }
                                    // A matched candidate leaves the loop still open and is closed
                                    // only after the rest of the record is read. Non-matching
                                    // candidates are closed before stepping back one byte.
                                    if (reader != null) {
                                        break
                                    }
                                    candidate.close()
                                    recordOffset += -1L
                                } while (recordOffset >= scanLimit)
                                // Reaching the scan limit without a match means no end record lies
                                // within range. Nothing else is read from the file in that case.
                                if (reader == null) {
                                    throw IOException("not a zip: end of central directory signature not found")
                                }
                                val commentLength: Int
                                var record: EndRecord
                                try {
                                    // Only single-disk archives are accepted. Both disk numbers
                                    // must be 0, and the per-disk entry count must equal the
                                    // total.
                                    if (diskEntryCount != entryCount || diskNumber != 0 || directoryDisk != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    reader.skip(4L)
                                    // The offset is a 32-bit unsigned field. Masking keeps a
                                    // stored -1 as 4294967295 instead of a negative position.
                                    val directoryOffset = reader.readInt().toLong() and 0xffffffffL
                                    commentLength = reader.readShort().toInt() and 0xffff
                                    record = EndRecord(commentLength, diskEntryCount, directoryOffset)
                                    // The comment is consumed but not kept; only its length goes
                                    // into the record.
                                    reader.consume(commentLength)
                                } catch (e: Throwable) {
                                    reader.close()
                                    throw e
                                }
                                reader.close()
                                // A zip64 locator, if present, sits just before the end record.
                                val locatorOffset = recordOffset - 20
                                // The locator is 20 bytes (4-byte signature, 4-byte disk, 8-byte
                                // offset, 4-byte disk count), hence the 20 subtracted above. It is
                                // only checked when that position is above 0. Without the locator
                                // signature, the 32-bit record stays in use.
                                if (locatorOffset > 0L) {
                                    val locator = Buffering.wrap(handle.sourceAt(locatorOffset))
                                    try {
                                        if (locator.readInt() == 117853008) {
                                            val locatorDisk = locator.readInt()
                                            val zip64RecordOffset = locator.readLong()
                                            // The locator must name exactly one disk, and that
                                            // disk must be disk 0, matching the single-disk rule
                                            // of the plain record.
                                            if (locator.readInt() != 1 || locatorDisk != 0) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            // The 64-bit record is read at the absolute offset
                                            // taken from the locator, not at a position relative
                                            // to the end record.
                                            val zip64Reader = Buffering.wrap(handle.sourceAt(zip64RecordOffset))
                                            try {
                                                val signature = zip64Reader.readInt()
                                                if (signature != 101075792) {
                                                    throw IOException("bad zip: expected " + ZipFormat.toHex(101075792) + " but was " + ZipFormat.toHex(signature))
                                                }
                                                // After the signature, 12 bytes are skipped. Then
                                                // come two 32-bit disk numbers and two 64-bit entry
                                                // counts, which must agree as in the plain record.
                                                // The 8 bytes skipped after that precede the 64-bit
                                                // directory offset.
                                                zip64Reader.skip(12L)
                                                val zip64DiskNumber = zip64Reader.readInt()
                                                val zip64DirectoryDisk = zip64Reader.readInt()
                                                val zip64DiskEntryCount = zip64Reader.readLong()
                                                if (zip64DiskEntryCount != zip64Reader.readLong() || zip64DiskNumber != 0 || zip64DirectoryDisk != 0) {
                                                    throw IOException("unsupported zip: spanned")
                                                }
                                                zip64Reader.skip(8L)
                                                val zip64DirectoryOffset = zip64Reader.readLong()
                                                // The 64-bit entry count and offset replace the
                                                // 32-bit ones. The comment length is carried over
                                                // from the plain record.
                                                record = EndRecord(commentLength, zip64DiskEntryCount, zip64DirectoryOffset)
                                            } catch (e: Throwable) {
                                                @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") zip64Reader.closeFinally(e)
                                                throw e
                                            }
                                            @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") zip64Reader.closeFinally(null)
                                        }
                                    } catch (e: Throwable) {
                                        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") locator.closeFinally(e)
                                        throw e
                                    }
                                    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") locator.closeFinally(null)
                                }
                                // From here on only the record chosen above is used, whichever of
                                // the two forms it came from.
                                val centralDirectoryOffset = record.directoryOffset
                                val entries = ArrayList<ArchiveEntry>()
                                val directoryReader = Buffering.wrap(handle.sourceAt(centralDirectoryOffset))
                                try {
                                    val count = record.entryCount
                                    var index = 0L
                                    // Exactly entryCount entries are read. An entry that
                                    // PathFilter rejects is still read before being dropped.
                                    while (index < count) {
                                        val entry = ZipFormat.readEntry(directoryReader)
                                        // A single local header at or past the central directory
                                        // offset rejects the whole archive with an IOException;
                                        // the entry is not merely skipped.
                                        if (entry.offset >= centralDirectoryOffset) {
                                            throw IOException("bad zip: local file header offset >= central directory offset")
                                        }
                                        if (PathFilter.accepts(entry.path)) {
                                            entries.add(entry)
                                        }
                                        index += 1L
                                    }
                                } catch (e: Throwable) {
                                    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") directoryReader.closeFinally(e)
                                    throw e
                                }
                                @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") directoryReader.closeFinally(null)
                                // The index is built only from the filtered entries, so rejected
                                // paths are not reachable through this archive.
                                archive = ArchiveFileSystem(zipPath, fileSystem, ZipFormat.buildIndex(entries))
                            } catch (e: Throwable) {
                                @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") handle.closeFinally(e)
                                throw e
                            }
                            @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") handle.closeFinally(null)
                            // A jar becomes a root only after its central directory has been
                            // parsed. Any IOException above propagates out of invoke instead of
                            // skipping that jar.
                            root = DescriptorPair(archive, ResourceRoots.ROOT)
                        }
                    }
                    if (root != null) {
                        list.add(root)
                    }
                }
                list.plus(skin)
            }
            6 -> WidgetCountDownTimer(receiver as HomeViewModel)
            7 -> ContainerModules.forClass((receiver as DeclarationContainer).getContainerClass())
            8 -> ReflectedClassData(receiver as ReflectedClass)
            9 -> ReflectedPackageData(receiver as ReflectedPackage)
            10 -> ReflectedFunctionData(receiver as ReflectedFunction)
            11 -> ReflectedCallableData(receiver as ReflectedCallable)
            12 -> OwnerModules.forClass((receiver as ReflectedOwner).getOwnerClass())
            13 -> AccessorCallers.create(receiver as PropertyGetter, true)
            14 -> AccessorCallers.create(receiver as PropertySetter, false)
            15 -> {
                // Resolves a property descriptor by JVM signature. A failure is always a
                // ReflectionError, never a null result.
                val property = receiver as ReflectedProperty
                val container = property.container
                val name = property.name
                val signature = property.signature
                val regex = DeclarationContainer.LOCAL_PROPERTY_PATTERN
                val matcher = regex.pattern.matcher(signature)
                var match: RegexMatch? = null
                // The whole signature must match the local-property pattern. Anything short of a
                // full match takes the member lookup below.
                if (matcher.matches()) {
                    match = RegexMatch(matcher, signature)
                }
                val descriptor: PropertyDescriptor
                if (match != null) {
                    // Local properties are looked up by the index captured from the signature.
                    if (match.groups == null) {
                        // The groups view is created on first use and kept on the match.
                        match.groups = MatchGroups(match)
                    }
                    val index = match.groups!!.get(1) as String
                    // Integer.parseInt requires group 1 to be decimal text. An index the container
                    // does not have is an error naming the container class.
                    descriptor = container.findLocalProperty(Integer.parseInt(index))
                        ?: throw ReflectionError(MessageBuilders.of("Local property #", index, " not found in ").append(container.getContainerClass()).toString())
                } else {
                    val identifier = Name.identifier(name)
                    val candidates = ArrayList<PropertyDescriptor>()
                    for (candidate in container.getPropertiesNamed(identifier)) {
                        // A matching name is not enough: a candidate must also render to exactly
                        // the requested JVM signature string.
                        if (PropertySignatures.of(candidate).asString() == signature) {
                            candidates.add(candidate)
                        }
                    }
                    if (candidates.isEmpty()) {
                        throw ReflectionError("Property '" + name + "' (JVM signature: " + signature + ") not resolved in " + container)
                    }
                    // With exactly one candidate it is taken as is. Only when there are several
                    // does visibility decide.
                    if (candidates.size != 1) {
                        // Several matches: keep only the group with the highest visibility.
                        val byVisibility = LinkedHashMap<DescriptorVisibility, MutableList<PropertyDescriptor>>()
                        // LinkedHashMap keeps the candidates within each visibility in the order
                        // the container returned them.
                        for (candidate in candidates) {
                            byVisibility.getOrPut(candidate.visibility) { ArrayList() }.add(candidate)
                        }
                        // The TreeMap orders the visibility groups by KeyComparator(6), and the
                        // last group is taken. Two candidates that share that visibility are still
                        // ambiguous and fail below.
                        val sorted = TreeMap<DescriptorVisibility, MutableList<PropertyDescriptor>>(KeyComparator(6))
                        sorted.putAll(byVisibility)
                        val mostVisible = sorted.values.last() as List<*>
                        if (mostVisible.size != 1) {
                            val identifier1 = Name.identifier(name)
                            // The error lists every property of this name in the container,
                            // separated by newlines, so a signature mismatch can be seen. An empty
                            // listing prints " no members found" instead.
                            val members = container.getPropertiesNamed(identifier1).joinToString("\n", transform = PropertyRenderers.TO_STRING)
                            throw ReflectionError(
                                StringBuilder("Property '").append(name).append("' (JVM signature: ")
                                    .append(signature).append(") not resolved in ").append(container).append(':')
                                    .append(if (members.length == 0) " no members found" else "\n" + members).toString()
                            )
                        }
                        descriptor = mostVisible.first() as PropertyDescriptor
                    } else {
                        descriptor = candidates.single() as PropertyDescriptor
                    }
                }
                descriptor
            }
            16 -> {
                // Each upper bound becomes its own ReflectedType in iteration order. The list is
                // presized from the bounds collection.
                val upperBounds = (receiver as ReflectedTypeParameter).descriptor.upperBounds
                val types = ArrayList<ReflectedType>(IterableUtils.sizeOrDefault(upperBounds))
                for (type in upperBounds) {
                    types.add(ReflectedType(type, null))
                }
                types
            }
            17 -> {
                val view = (receiver as ExitConfirmationDialog).getLayoutInflater().inflate(2131558488, null, false)
                val btnAnalogClock = ViewBindings.findChildViewById<AppCompatButton>(view, 2131361806) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131361806))
                val btnDigitalClock = ViewBindings.findChildViewById<AppCompatButton>(view, 2131361807) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131361807))
                ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362675) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362675))
                ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362676) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362676))
                ButtonBarBinding(view as LinearLayoutCompat, btnAnalogClock, btnDigitalClock)
            }
            18 -> {
                var result = 0
                for (entry in (receiver as Map<*, *>).entries) {
                    val key = entry.key as String
                    val value = entry.value
                    // Arrays are hashed by content, everything else by its own hashCode.
                    val salt = when (value) {
                        is BooleanArray -> Arrays.hashCode(value)
                        is CharArray -> Arrays.hashCode(value)
                        is ByteArray -> Arrays.hashCode(value)
                        is ShortArray -> Arrays.hashCode(value)
                        is IntArray -> Arrays.hashCode(value)
                        is FloatArray -> Arrays.hashCode(value)
                        is LongArray -> Arrays.hashCode(value)
                        is DoubleArray -> Arrays.hashCode(value)
                        is Array<*> -> Arrays.hashCode(value)
                        else -> value!!.hashCode()
                    }
                    // Entries are combined by addition, so the result does not depend on map
                    // iteration order, and Int overflow simply wraps. Because xor binds looser
                    // than *, each term is salt xor (key hash * 127). For key "a" (hash 97) with
                    // value 1: 97 * 127 = 12319, and 12319 xor 1 = 12318. An empty map gives 0. A
                    // null value throws NullPointerException, and a non-String key throws
                    // ClassCastException.
                    result += salt xor key.hashCode() * 127
                }
                result
            }
            19 -> (receiver as ModuleDescriptor).getPackage(StandardNames.KOTLIN_REFLECT_FQ_NAME).memberScope
            20 -> {
                val view = (receiver as PermissionsActivity).getLayoutInflater().inflate(2131558442, null, false)
                val btnPermissions = ViewBindings.findChildViewById<AppCompatButton>(view, 2131362459) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362459))
                ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362460) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362460))
                ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362461) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362461))
                val allAppsPermissionsList = ViewBindings.findChildViewById<RecyclerView>(view, 2131362466) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362466))
                val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, 2131362655) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362655))
                // The argument order differs from the other bindings: the button comes before the
                // root.
                PermissionsBinding(btnPermissions, view as ConstraintLayout, allAppsPermissionsList, toolbar)
            }
            21 -> (receiver as JvmBuiltInsCustomizer).moduleDescriptor.builtIns.anyType
            22 -> {
                val builderFactory = receiver as ScopesHolderForClass<*>
                builderFactory.b.invoke(builderFactory.c)
            }
            // Returns the receiver itself; the cast only confirms its type.
            23 -> receiver as SavedStateAwareFactory
            24 -> {
                val annotationDescriptor = receiver as BuiltInAnnotationDescriptor
                annotationDescriptor.a.getBuiltInClassByFqName(annotationDescriptor.fqName).defaultType
            }
            25 -> {
                val module = receiver as ModuleDescriptorImpl
                // Dependencies must be set before module content is queried. Otherwise this fails
                // with an AssertionError naming the module id.
                val dependencies = module.j ?: throw AssertionError("Dependencies of module ${ModuleDescriptorImpl.`_access$getId`(module)} were not set before querying module content")
                val allDependencies = dependencies.allDependencies
                module.assertValid()
                allDependencies.contains(module)
                for (dependency in allDependencies) {
                    ModuleDescriptorImpl.`_access$isInitialized`(dependency)
                }
                // One provider is added per dependency, in iteration order. If any value added
                // here is null, !! throws NullPointerException.
                val providers = ArrayList<PackageFragmentProvider>(IterableUtils.sizeOrDefault(allDependencies))
                for (dependencyModule in allDependencies) {
                    providers.add(dependencyModule.k!!)
                }
                CompositePackageFragmentProvider(providers, "CompositeProvider@ModuleDescriptor for ${module.name}")
            }
            26 -> {
                val view = (receiver as EditInterruptionsActivity).getLayoutInflater().inflate(2131558438, null, false)
                ViewBindings.findChildViewById<FragmentContainerView>(view, 2131362079) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362079))
                val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, 2131362655) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362655))
                ToolbarBinding(view as ConstraintLayout, toolbar)
            }
            27 -> {
                val view = (receiver as EditInterruptionsCallsFragment).getLayoutInflater().inflate(2131558502, null, false)
                // Views under an included layout are looked up inside that include, not in the
                // outer root. Errors for them use the include's resources.
                val callContacts = ViewBindings.findChildViewById<View>(view, 2131361882) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131361882))
                val switchCallsInterruption = ViewBindings.findChildViewById<SwitchCompat>(callContacts, 2131362076) ?: throw NullPointerException("Missing required view with ID: " + callContacts.getResources().getResourceName(2131362076))
                ViewBindings.findChildViewById<AppCompatTextView>(callContacts, 2131362084) ?: throw NullPointerException("Missing required view with ID: " + callContacts.getResources().getResourceName(2131362084))
                ViewBindings.findChildViewById<AppCompatTextView>(callContacts, 2131362085) ?: throw NullPointerException("Missing required view with ID: " + callContacts.getResources().getResourceName(2131362085))
                ViewBindings.findChildViewById<LinearLayout>(callContacts, 2131362213) ?: throw NullPointerException("Missing required view with ID: " + callContacts.getResources().getResourceName(2131362213))
                ViewBindings.findChildViewById<AppCompatImageView>(callContacts, 2131362249) ?: throw NullPointerException("Missing required view with ID: " + callContacts.getResources().getResourceName(2131362249))
                ViewBindings.findChildViewById<LinearLayout>(callContacts, 2131362291) ?: throw NullPointerException("Missing required view with ID: " + callContacts.getResources().getResourceName(2131362291))
                // The include's own binding is built first and then passed into the outer binding.
                val binding = SwitchBinding(callContacts as ConstraintLayout, switchCallsInterruption, 3)
                ViewBindings.findChildViewById<AppCompatTextView>(view, 2131361927) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131361927))
                ViewBindings.findChildViewById<View>(view, 2131361928) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131361928))
                ViewBindings.findChildViewById<AppCompatTextView>(view, 2131361946) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131361946))
                ViewBindings.findChildViewById<AppCompatTextView>(view, 2131361947) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131361947))
                val rgPgroupCallMethod = ViewBindings.findChildViewById<RadioGroup>(view, 2131361948) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131361948))
                ViewBindings.findChildViewById<LinearLayout>(view, 2131362207) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362207))
                ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362239) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362239))
                ViewBindings.findChildViewById<LinearLayout>(view, 2131362285) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362285))
                val rbAllowAll = ViewBindings.findChildViewById<RadioButton>(view, 2131362479) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362479))
                val rbStar = ViewBindings.findChildViewById<RadioButton>(view, 2131362480) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362480))
                val rbContacts = ViewBindings.findChildViewById<RadioButton>(view, 2131362481) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362481))
                val rbNone = ViewBindings.findChildViewById<RadioButton>(view, 2131362482) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362482))
                CallsInterruptionsBinding(view as ConstraintLayout, binding, rgPgroupCallMethod, rbAllowAll, rbStar, rbContacts, rbNone)
            }
            28 -> {
                val view = (receiver as EditInterruptionsFragment).getLayoutInflater().inflate(2131558501, null, false)
                // Each include follows the same pattern and is checked and bound before the next
                // top-level lookup.
                val battery = ViewBindings.findChildViewById<View>(view, 2131362068) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362068))
                val switchBatterySettingsDisabled = ViewBindings.findChildViewById<SwitchCompat>(battery, 2131362069) ?: throw NullPointerException("Missing required view with ID: " + battery.getResources().getResourceName(2131362069))
                ViewBindings.findChildViewById<AppCompatTextView>(battery, 2131362070) ?: throw NullPointerException("Missing required view with ID: " + battery.getResources().getResourceName(2131362070))
                ViewBindings.findChildViewById<LinearLayout>(battery, 2131362206) ?: throw NullPointerException("Missing required view with ID: " + battery.getResources().getResourceName(2131362206))
                ViewBindings.findChildViewById<AppCompatImageView>(battery, 2131362238) ?: throw NullPointerException("Missing required view with ID: " + battery.getResources().getResourceName(2131362238))
                ViewBindings.findChildViewById<LinearLayout>(battery, 2131362284) ?: throw NullPointerException("Missing required view with ID: " + battery.getResources().getResourceName(2131362284))
                val batteryBinding = SwitchBinding(battery as ConstraintLayout, switchBatterySettingsDisabled, 0)
                val calls = ViewBindings.findChildViewById<View>(view, 2131362071) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362071))
                val switchCallInterruptionsDisabled = ViewBindings.findChildViewById<SwitchCompat>(calls, 2131362072) ?: throw NullPointerException("Missing required view with ID: " + calls.getResources().getResourceName(2131362072))
                ViewBindings.findChildViewById<AppCompatTextView>(calls, 2131362073) ?: throw NullPointerException("Missing required view with ID: " + calls.getResources().getResourceName(2131362073))
                ViewBindings.findChildViewById<LinearLayout>(calls, 2131362208) ?: throw NullPointerException("Missing required view with ID: " + calls.getResources().getResourceName(2131362208))
                ViewBindings.findChildViewById<AppCompatImageView>(calls, 2131362240) ?: throw NullPointerException("Missing required view with ID: " + calls.getResources().getResourceName(2131362240))
                ViewBindings.findChildViewById<LinearLayout>(calls, 2131362286) ?: throw NullPointerException("Missing required view with ID: " + calls.getResources().getResourceName(2131362286))
                val callsBinding = SwitchBinding(calls as ConstraintLayout, switchCallInterruptionsDisabled, 1)
                val editCalls = ViewBindings.findChildViewById<View>(view, 2131362074) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362074))
                val label = ViewBindings.findChildViewById<AppCompatTextView>(editCalls, 2131361949) ?: throw NullPointerException("Missing required view with ID: " + editCalls.getResources().getResourceName(2131361949))
                ViewBindings.findChildViewById<AppCompatImageView>(editCalls, 2131362090) ?: throw NullPointerException("Missing required view with ID: " + editCalls.getResources().getResourceName(2131362090))
                ViewBindings.findChildViewById<LinearLayout>(editCalls, 2131362209) ?: throw NullPointerException("Missing required view with ID: " + editCalls.getResources().getResourceName(2131362209))
                ViewBindings.findChildViewById<AppCompatImageView>(editCalls, 2131362241) ?: throw NullPointerException("Missing required view with ID: " + editCalls.getResources().getResourceName(2131362241))
                ViewBindings.findChildViewById<LinearLayout>(editCalls, 2131362287) ?: throw NullPointerException("Missing required view with ID: " + editCalls.getResources().getResourceName(2131362287))
                val labelBinding = TextBinding(editCalls as ConstraintLayout, label, 1)
                val editMessages = ViewBindings.findChildViewById<View>(view, 2131362075) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362075))
                ViewBindings.findChildViewById<AppCompatImageView>(editMessages, 2131362094) ?: throw NullPointerException("Missing required view with ID: " + editMessages.getResources().getResourceName(2131362094))
                ViewBindings.findChildViewById<LinearLayout>(editMessages, 2131362210) ?: throw NullPointerException("Missing required view with ID: " + editMessages.getResources().getResourceName(2131362210))
                ViewBindings.findChildViewById<AppCompatImageView>(editMessages, 2131362246) ?: throw NullPointerException("Missing required view with ID: " + editMessages.getResources().getResourceName(2131362246))
                ViewBindings.findChildViewById<LinearLayout>(editMessages, 2131362288) ?: throw NullPointerException("Missing required view with ID: " + editMessages.getResources().getResourceName(2131362288))
                val label2 = ViewBindings.findChildViewById<AppCompatTextView>(editMessages, 2131362331) ?: throw NullPointerException("Missing required view with ID: " + editMessages.getResources().getResourceName(2131362331))
                val messagesBinding = TextBinding(editMessages as ConstraintLayout, label2, 2)
                val apps = ViewBindings.findChildViewById<View>(view, 2131362077) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362077))
                ViewBindings.findChildViewById<AppCompatImageView>(apps, 2131362096) ?: throw NullPointerException("Missing required view with ID: " + apps.getResources().getResourceName(2131362096))
                ViewBindings.findChildViewById<LinearLayout>(apps, 2131362211) ?: throw NullPointerException("Missing required view with ID: " + apps.getResources().getResourceName(2131362211))
                ViewBindings.findChildViewById<AppCompatImageView>(apps, 2131362247) ?: throw NullPointerException("Missing required view with ID: " + apps.getResources().getResourceName(2131362247))
                ViewBindings.findChildViewById<LinearLayout>(apps, 2131362289) ?: throw NullPointerException("Missing required view with ID: " + apps.getResources().getResourceName(2131362289))
                val appsBinding = ConstraintTagBinding(apps as ConstraintLayout, 0)
                ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362243) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362243))
                ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362244) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362244))
                InterruptionsBinding(
                    view as ConstraintLayout,
                    batteryBinding,
                    callsBinding,
                    labelBinding,
                    messagesBinding,
                    appsBinding
                )
            }
            else -> {
                // Reached for every kind not matched above, so the receiver must be this fragment
                // type.
                val view = (receiver as EditInterruptionsMessagesFragment).getLayoutInflater().inflate(2131558503, null, false)
                ViewBindings.findChildViewById<AppCompatTextView>(view, 2131361927) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131361927))
                ViewBindings.findChildViewById<LinearLayout>(view, 2131362207) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362207))
                ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362239) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362239))
                ViewBindings.findChildViewById<LinearLayout>(view, 2131362285) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362285))
                ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362328) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362328))
                ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362329) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362329))
                val rgPgroupSmsMethod = ViewBindings.findChildViewById<RadioGroup>(view, 2131362330) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362330))
                val rbAllowAllSms = ViewBindings.findChildViewById<RadioButton>(view, 2131362478) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362478))
                val rbStarSms = ViewBindings.findChildViewById<RadioButton>(view, 2131362480) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362480))
                val rbContactsSms = ViewBindings.findChildViewById<RadioButton>(view, 2131362481) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362481))
                val rbNoneSms = ViewBindings.findChildViewById<RadioButton>(view, 2131362482) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362482))
                MessagesInterruptionsBinding(
                    view as ConstraintLayout,
                    rgPgroupSmsMethod,
                    rbAllowAllSms,
                    rbStarSms,
                    rbContactsSms,
                    rbNoneSms
                )
            }
        }
    }
}
