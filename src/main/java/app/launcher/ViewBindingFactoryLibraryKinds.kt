/*
 * Computes one value from a receiver, chosen by a kind number, after casting the receiver to the
 * type that kind expects. Kind 5 gathers resource roots from a class loader: plain directories
 * from its "" resources, and one zip file system for each jar named by a manifest URL. Each zip
 * file system is built by reading the archive's end record, an optional zip64 record and the
 * central directory. Kind 15 resolves a property descriptor by local index or by JVM signature.
 * The other kinds wrap the receiver in data objects or build types, lists and a composite
 * provider. An unknown kind throws IllegalArgumentException.
 */
package app.launcher

import app.buffering.Buffering
import app.compare.KeyComparator
import app.errors.ReflectionError
import app.filter.PathFilter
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
import app.strings.MessageBuilders
import app.text.MatchGroups
import app.text.StringSearch
import app.util.collections.IterableUtils
import com.motorola.om.core.extensions.getScreenSize

import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility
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
import java.util.Collections
import java.util.TreeMap

// Branches of ViewBindingFactory.invoke that are copies of library code: Okio's classpath and zip
// roots (kind 5) and kotlin-reflect's own lambdas (kinds 7-16, 21, 22, 24, 25). They use private or
// internal members and private or R8-renamed classes of the real libraries and cannot compile
// against them. Nothing in the app constructs ViewBindingFactory with these kinds. Kept verbatim, out
// of the build (build/excluded.txt).
private fun libraryKinds(kind: Int, receiver: Any): Any? = when (kind) {
            // Kind 0 is app code, not a library copy, but its receiver, a view model with an
            // application (an AndroidViewModel) named SpaceViewModel in this package, is not in the
            // tree, and nothing in the app constructs kind 0.
            0 -> (receiver as SpaceViewModel).application.getScreenSize()
            // The result lists the jar roots found through manifests first, followed by the
            // directory roots, because the two lists are joined with list.plus(skin) at the end.
            5 -> {
                val classLoader = receiver as ClassLoader
                // Only file: URLs are kept, and each becomes the local file system paired with
                // that directory's path. Any other protocol maps to null, and mapNotNull drops it.
                val skin =
                    Collections.list(classLoader.getResources("")).mapNotNull { url: URL ->
                        if (url.getProtocol() != "file") null else DescriptorPair(
                            FileSystems.LOCAL,
                            FilePaths.fromFile(File(url.toURI()))
                        )
                    }
                val list = ArrayList<Any>()
                // Each manifest URL is examined on its own, and only jar:file: URLs that contain a
                // '!' produce a root.
                for (url in Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))) {
                    val urlText = url.toString()
                    var root: Any? = null
                    if (StringSearch.startsWith(urlText, "jar:file:")) {
                        // The search for '!' starts at index 6. For
                        // jar:file:/a/b.jar!/META-INF/MANIFEST.MF, substring(4, suffix) drops
                        // "jar:" and leaves file:/a/b.jar, which URI.create and File turn into the
                        // jar's path. A URL without '!' is skipped.
                        val suffix = StringSearch.indexOf("!", urlText, 6)
                        if (suffix != -1) {
                            val zipPath = FilePaths.fromFile(File(URI.create(urlText.substring(4, suffix))))
                            val fileSystem = FileSystems.LOCAL
                            // The handle stays open through every read below. It is closed with
                            // closeFinally on both the success path and the failure path.
                            val handle = fileSystem.openForReading(zipPath)
                            val archive: ArchiveFileSystem
                            try {
                                // Scan backwards from the end of the file for the end of central directory record.
                                var recordOffset = handle.size() - 22
                                // A file shorter than 22 bytes cannot hold the record, so it is
                                // rejected at once.
                                if (recordOffset < 0L) {
                                    throw IOException("not a zip: size=" + handle.size())
                                }
                                // Worked example: a 100-byte file starts at offset 78, and
                                // scanLimit is max(78 - 65536, 0) = 0, so offsets 78 down to 0 are
                                // tried. A 1,000,000-byte file tries offsets 999978 down to
                                // 934442.
                                val scanLimit = Math.max(recordOffset - 65536L, 0L)
                                var reader: ByteReader? = null
                                var diskNumber = 0
                                var directoryDisk = 0
                                var diskEntryCount = 0L
                                var entryCount = 0L
                                // Each pass opens a fresh buffered source at recordOffset and
                                // compares its first int with the end-record signature. On a
                                // match, four 16-bit fields are read as unsigned values by masking
                                // with 0xffff, and the still-open source is kept as reader.
                                do {
                                    val candidate = Buffering.wrap(handle.sourceAt(recordOffset))
                                    try {
                                        if (candidate.readInt() == 101010256) {
                                            diskNumber = candidate.readShort().toInt() and 0xffff
                                            directoryDisk = candidate.readShort().toInt() and 0xffff
                                            diskEntryCount = (candidate.readShort().toInt() and 0xffff).toLong()
                                            entryCount = (candidate.readShort().toInt() and 0xffff).toLong()
                                            reader = candidate
                                        }
                                    } catch (e: Throwable) {
                                        candidate.close()
                                        throw e
                                    }
                                    if (reader != null) {
                                        break
                                    }
                                    candidate.close()
                                    recordOffset += -1L
                                } while (recordOffset >= scanLimit)
                                // If the scan ends without a signature match, the file is not read
                                // as a zip at all.
                                if (reader == null) {
                                    throw IOException("not a zip: end of central directory signature not found")
                                }
                                val commentLength: Int
                                var record: EndRecord
                                try {
                                    // Only single-disk archives are accepted: the entry count on
                                    // this disk must equal the total, and both disk numbers must
                                    // be 0.
                                    if (diskEntryCount != entryCount || diskNumber != 0 || directoryDisk != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    // After 4 skipped bytes, the directory offset is read as an
                                    // unsigned 32-bit value by masking it into a Long. The comment
                                    // is then consumed, so the reader is closed only after the
                                    // whole record has been read.
                                    reader.skip(4L)
                                    val directoryOffset = reader.readInt().toLong() and 0xffffffffL
                                    commentLength = reader.readShort().toInt() and 0xffff
                                    // This record holds only until a zip64 locator is found, which
                                    // replaces it below.
                                    record = EndRecord(commentLength, diskEntryCount, directoryOffset)
                                    reader.consume(commentLength)
                                } catch (e: Throwable) {
                                    reader.close()
                                    throw e
                                }
                                reader.close()
                                // A zip64 locator, if present, sits just before the end record.
                                val locatorOffset = recordOffset - 20
                                // The locator is read only when its offset is above 0. After the
                                // signature come, in order, a disk number, the 64-bit offset of
                                // the zip64 record and a final int that must be 1. Any other disk
                                // setup is rejected as spanned.
                                if (locatorOffset > 0L) {
                                    val locator = Buffering.wrap(handle.sourceAt(locatorOffset))
                                    try {
                                        if (locator.readInt() == 117853008) {
                                            val locatorDisk = locator.readInt()
                                            val zip64RecordOffset = locator.readLong()
                                            if (locator.readInt() != 1 || locatorDisk != 0) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            // At the zip64 record, 12 bytes are skipped before the
                                            // disk fields. The two 64-bit entry counts must match,
                                            // as in the 32-bit case. After 8 more skipped bytes
                                            // comes the 64-bit directory offset, which replaces
                                            // the earlier record while the comment length is kept.
                                            val zip64Reader = Buffering.wrap(handle.sourceAt(zip64RecordOffset))
                                            try {
                                                val signature = zip64Reader.readInt()
                                                if (signature != 101075792) {
                                                    throw IOException("bad zip: expected " + ZipFormat.toHex(101075792) + " but was " + ZipFormat.toHex(signature))
                                                }
                                                zip64Reader.skip(12L)
                                                val zip64DiskNumber = zip64Reader.readInt()
                                                val zip64DirectoryDisk = zip64Reader.readInt()
                                                val zip64DiskEntryCount = zip64Reader.readLong()
                                                if (zip64DiskEntryCount != zip64Reader.readLong() || zip64DiskNumber != 0 || zip64DirectoryDisk != 0) {
                                                    throw IOException("unsupported zip: spanned")
                                                }
                                                zip64Reader.skip(8L)
                                                val zip64DirectoryOffset = zip64Reader.readLong()
                                                record = EndRecord(commentLength, zip64DiskEntryCount, zip64DirectoryOffset)
                                            } catch (e: Throwable) {
                                                // closeFinally receives the pending exception on
                                                // failure and null on success. Each of these nested
                                                // sources is therefore closed once on either path
                                                // before the error moves outward.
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
                                // Exactly entryCount entries are read, one after another, starting
                                // at the directory offset.
                                val centralDirectoryOffset = record.directoryOffset
                                val entries = ArrayList<ArchiveEntry>()
                                val directoryReader = Buffering.wrap(handle.sourceAt(centralDirectoryOffset))
                                try {
                                    val count = record.entryCount
                                    var index = 0L
                                    while (index < count) {
                                        val entry = ZipFormat.readEntry(directoryReader)
                                        // Any entry whose offset is at or past the central
                                        // directory's offset aborts the whole archive with an
                                        // IOException.
                                        if (entry.offset >= centralDirectoryOffset) {
                                            throw IOException("bad zip: local file header offset >= central directory offset")
                                        }
                                        // Entries that PathFilter rejects are still read, which
                                        // keeps the reader aligned on the next entry, but they are
                                        // left out of the index.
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
                                // The archive file system receives the jar path, the local file
                                // system and an index built only from the accepted entries.
                                archive = ArchiveFileSystem(zipPath, fileSystem, ZipFormat.buildIndex(entries))
                            } catch (e: Throwable) {
                                @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") handle.closeFinally(e)
                                throw e
                            }
                            @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") handle.closeFinally(null)
                            // Each jar contributes its archive paired with ResourceRoots.ROOT.
                            root = DescriptorPair(archive, ResourceRoots.ROOT)
                        }
                    }
                    if (root != null) {
                        list.add(root)
                    }
                }
                list.plus(skin)
            }
            // Kinds 7 to 14 each build one object from the receiver. 7 and 12 look up modules by
            // the container or owner class. 8 to 11 wrap the receiver in a data holder. 13 and 14
            // create accessor callers, with true passed for the getter and false for the setter.
            7 -> ContainerModules.forClass((receiver as DeclarationContainer).getContainerClass())
            8 -> ReflectedClassData(receiver as ReflectedClass)
            9 -> ReflectedPackageData(receiver as ReflectedPackage)
            10 -> ReflectedFunctionData(receiver as ReflectedFunction)
            11 -> ReflectedCallableData(receiver as ReflectedCallable)
            12 -> OwnerModules.forClass((receiver as ReflectedOwner).getOwnerClass())
            13 -> AccessorCallers.create(receiver as PropertyGetter, true)
            14 -> AccessorCallers.create(receiver as PropertySetter, false)
            // Kind 15 must end with exactly one property descriptor, or it throws ReflectionError.
            15 -> {
                val property = receiver as ReflectedProperty
                val container = property.container
                val name = property.name
                val signature = property.signature
                val regex = DeclarationContainer.LOCAL_PROPERTY_PATTERN
                // A signature that matches LOCAL_PROPERTY_PATTERN as a whole marks a local
                // property. Any other signature is looked up by name and signature.
                val matcher = regex.pattern.matcher(signature)
                var match: RegexMatch? = null
                if (matcher.matches()) {
                    match = RegexMatch(matcher, signature)
                }
                val descriptor: PropertyDescriptor
                if (match != null) {
                    // Local properties are looked up by the index captured from the signature.
                    if (match.groups == null) {
                        // The groups holder is created on first use and stored on the match, so
                        // later reads reuse it.
                        match.groups = MatchGroups(match)
                    }
                    // Group 1 is the index as text, and it is parsed to an int. If
                    // findLocalProperty returns null, the ReflectionError names that index and the
                    // container class.
                    val index = match.groups!!.get(1) as String
                    descriptor = container.findLocalProperty(Integer.parseInt(index))
                        ?: throw ReflectionError(MessageBuilders.of("Local property #", index, " not found in ").append(container.getContainerClass()).toString())
                } else {
                    val identifier = Name.identifier(name)
                    val candidates = ArrayList<PropertyDescriptor>()
                    // Among the properties with this name, only those whose rendered signature
                    // string equals the requested signature are kept.
                    for (candidate in container.getPropertiesNamed(identifier)) {
                        if (PropertySignatures.of(candidate).asString() == signature) {
                            candidates.add(candidate)
                        }
                    }
                    // No candidate throws. Exactly one candidate is returned directly, and two or
                    // more go through the visibility grouping.
                    if (candidates.isEmpty()) {
                        throw ReflectionError("Property '" + name + "' (JVM signature: " + signature + ") not resolved in " + container)
                    }
                    if (candidates.size != 1) {
                        // Several matches: keep only the group with the highest visibility.
                        val byVisibility = LinkedHashMap<DescriptorVisibility, MutableList<PropertyDescriptor>>()
                        for (candidate in candidates) {
                            byVisibility.getOrPut(candidate.visibility) { ArrayList() }.add(candidate)
                        }
                        // The LinkedHashMap groups the candidates by visibility. Copying the
                        // groups into a TreeMap ordered by KeyComparator(6) sorts them, so
                        // values.last() is the group with the greatest key. Example: with groups A
                        // (one candidate) and B (two), if B sorts last its two candidates throw,
                        // and if A sorts last its single candidate is returned.
                        val sorted = TreeMap<DescriptorVisibility, MutableList<PropertyDescriptor>>(KeyComparator(6))
                        sorted.putAll(byVisibility)
                        val mostVisible = sorted.values.last() as List<*>
                        // A last group with more than one candidate is still ambiguous. The error
                        // then lists every property with that name, rendered one per line, or says
                        // "no members found" when the rendered list is empty.
                        if (mostVisible.size != 1) {
                            val identifier1 = Name.identifier(name)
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
            // Each upper bound becomes a ReflectedType with null as its second argument, in bound
            // order. The list is presized through IterableUtils.sizeOrDefault.
            16 -> {
                val upperBounds = (receiver as ReflectedTypeParameter).descriptor.upperBounds
                val types = ArrayList<ReflectedType>(IterableUtils.sizeOrDefault(upperBounds))
                for (type in upperBounds) {
                    types.add(ReflectedType(type, null))
                }
                types
            }
            // Kind 21 returns the Any type from the built-ins of the customizer's module.
            21 -> (receiver as JvmBuiltInsCustomizer).moduleDescriptor.builtIns.anyType
            22 -> {
                val builderFactory = receiver as ScopesHolderForClass<*>
                builderFactory.b.invoke(builderFactory.c)
            }
            // The annotation's fqName is resolved to a built-in class, and that class's default
            // type is the result.
            24 -> {
                val annotationDescriptor = receiver as BuiltInAnnotationDescriptor
                annotationDescriptor.a.getBuiltInClassByFqName(annotationDescriptor.fqName).defaultType
            }
            // A module whose dependencies are not yet set throws AssertionError with its id.
            // Otherwise the composite gets one package fragment provider from each module in
            // allDependencies, in iteration order.
            25 -> {
                val module = receiver as ModuleDescriptorImpl
                val dependencies = module.j ?: throw AssertionError("Dependencies of module ${ModuleDescriptorImpl.`_access$getId`(module)} were not set before querying module content")
                val allDependencies = dependencies.allDependencies
                module.assertValid()
                allDependencies.contains(module)
                for (dependency in allDependencies) {
                    ModuleDescriptorImpl.`_access$isInitialized`(dependency)
                }
                // Each dependency must already carry its provider, because a null one throws
                // NullPointerException through !!. The composite's name embeds the module name.
                val providers = ArrayList<PackageFragmentProvider>(IterableUtils.sizeOrDefault(allDependencies))
                for (dependencyModule in allDependencies) {
                    providers.add(dependencyModule.k!!)
                }
                CompositePackageFragmentProvider(providers, "CompositeProvider@ModuleDescriptor for ${module.name}")
            }
        else -> throw IllegalArgumentException()
}
