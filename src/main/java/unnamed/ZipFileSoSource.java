/*
 * Extracts native libraries from a zip archive for the extracting source it extends. A provider
 * opens the archive and matches each entry name against a regex whose first group is the ABI and
 * whose second is the library name. For each library it keeps the entry from the device's most
 * preferred supported ABI, and it reports the ABIs it saw to the source. The surviving units are
 * sorted by name, filtered through acceptUnit and cached, and the iterator opens one stream per
 * unit. The provider owns the ZipFile until close.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.facebook.soloader.SysUtil$LollipopSysdeps;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipFileSoSource extends ExtractingSoSource {
    /**
     * Regex matched against whole entry names; it must define groups 1 and 2, or the group lookups
     * throw.
     */
    public final String zipPattern;
    public final File zipFile;

    public ZipFileSoSource(Context context, String name, File file, String pattern) {
        super(context, name);
        this.zipFile = file;
        this.zipPattern = pattern;
    }

    public static final class ZipEntryUnit extends ExtractingSoSource.SoUnit implements Comparable<ZipEntryUnit> {
        public final ZipEntry entry;
        /**
         * Index of the entry's ABI in the supported list; a lower index is preferred.
         */
        public final int abiRank;

        public ZipEntryUnit(String name, ZipEntry zipEntry, int abiRank) {
            // The second value is built from the entry's name, size, compressed size and CRC, so a
            // change to any of them in the archive gives a different string.
            super(name, String.format("pseudo-zip-hash-1-%s-%s-%s-%s", zipEntry.getName(), Long.valueOf(zipEntry.getSize()), Long.valueOf(zipEntry.getCompressedSize()), Long.valueOf(zipEntry.getCrc())));
            this.entry = zipEntry;
            this.abiRank = abiRank;
        }

        @Override
        public int compareTo(ZipEntryUnit other) {
            // Orders by library name only; names are unique within one load because units are
            // keyed by name.
            return this.name.compareTo(other.name);
        }
    }

    public class ZipUnitProvider extends ExtractingSoSource.Unpacker {
        public final ZipFile zipHandle;
        /**
         * Filled by the first loadUnits call and reused afterwards; null until then.
         */
        public ZipEntryUnit[] units;
        public final ExtractingSoSource sink;

        public ZipUnitProvider(ExtractingSoSource source) throws IOException {
            // The archive stays open for the provider's life and is released by close.
            this.zipHandle = new ZipFile(ZipFileSoSource.this.zipFile);
            this.sink = source;
        }

        @Override
        public final ExtractingSoSource.UnitManifest buildUnits() throws IOException {
            return new ExtractingSoSource.UnitManifest(loadUnits());
        }

        public boolean acceptUnit(ZipEntry zipEntry, String name) {
            throw null;
        }

        @Override
        public final ExtractingSoSource.UnitIterator newIterator() throws IOException {
            return new ZipUnitIterator();
        }

        public final ZipEntryUnit[] loadUnits() {
            if (this.units == null) {
                Set hashSet = new LinkedHashSet();
                HashMap hashMap = new HashMap();
                Pattern pattern = Pattern.compile(ZipFileSoSource.this.zipPattern);
                int sdkInt = Build.VERSION.SDK_INT;
                String[] supportedAbis = SysUtil$LollipopSysdeps.getSupportedAbis();
                Enumeration<? extends ZipEntry> entries = this.zipHandle.entries();
                int acceptedCount = 0;
                while (entries.hasMoreElements()) {
                    ZipEntry entry = entries.nextElement();
                    Matcher matcher = pattern.matcher(entry.getName());
                    if (matcher.matches()) {
                        String abi = matcher.group(1);
                        String libName = matcher.group(2);
                        // position of the entry's ABI in the device's preference order, -1 if unsupported
                        int abiIndex = 0;
                        // Linear search: null slots in the supported list are skipped, and running
                        // off the end sets -1 so the entry is ignored.
                        while (true) {
                            if (abiIndex >= supportedAbis.length) {
                                abiIndex = -1;
                                break;
                            } else if (supportedAbis[abiIndex] != null && abi.equals(supportedAbis[abiIndex])) {
                                break;
                            } else {
                                abiIndex++;
                            }
                        }
                        if (abiIndex >= 0) {
                            // ABIs are recorded before the acceptUnit filter, so an ABI counts
                            // even if all its libraries are rejected later; the linked set keeps
                            // first-seen order.
                            hashSet.add(abi);
                            ZipEntryUnit existing = (ZipEntryUnit) hashMap.get(libName);
                            // A lower rank replaces the kept entry. With supported ABIs arm64-v8a
                            // then armeabi-v7a, a library present under both keeps the arm64-v8a
                            // entry (rank 0 beats rank 1), whichever one comes first in the zip.
                            if (existing == null || abiIndex < existing.abiRank) {
                                hashMap.put(libName, new ZipEntryUnit(libName, entry, abiIndex));
                            }
                        }
                    }
                }
                this.sink.recordAbis((String[]) hashSet.toArray(new String[hashSet.size()]));
                ZipEntryUnit[] allUnits = (ZipEntryUnit[]) hashMap.values().toArray(new ZipEntryUnit[hashMap.size()]);
                // Sorting before filtering gives the iterator name order, independent of zip and
                // map order.
                Arrays.sort(allUnits);
                for (int i = 0; i < allUnits.length; i++) {
                    ZipEntryUnit unit = allUnits[i];
                    if (acceptUnit(unit.entry, unit.name)) {
                        acceptedCount++;
                    } else {
                        // Rejected units are nulled and left out of the count, so the next loop
                        // can copy the survivors, in order, into an exact-size array.
                        allUnits[i] = null;
                    }
                }
                this.units = new ZipEntryUnit[acceptedCount];
                int index = 0;
                for (ZipEntryUnit unit : allUnits) {
                    if (unit != null) {
                        this.units[index] = unit;
                        index++;
                    }
                }
            }
            return this.units;
        }

        @Override
        public void close() throws IOException {
            this.zipHandle.close();
        }

        public final class ZipUnitIterator extends ExtractingSoSource.UnitIterator {
            public int position;

            public ZipUnitIterator() {
            }

            @Override
            public boolean hasNext() {
                // Both iterator methods load the units first, so iteration works even if
                // buildUnits was never called.
                ZipUnitProvider.this.loadUnits();
                return this.position < ZipUnitProvider.this.units.length;
            }

            @Override
            public ExtractingSoSource.UnitInput next() throws IOException {
                ZipUnitProvider.this.loadUnits();
                ZipUnitProvider zipUnitProvider = ZipUnitProvider.this;
                ZipEntryUnit[] zipEntryUnits = zipUnitProvider.units;
                // The position advances before the read; calling next past the end throws
                // ArrayIndexOutOfBoundsException.
                int i = this.position;
                this.position = i + 1;
                ZipEntryUnit zipEntryUnit = zipEntryUnits[i];
                InputStream inputStream = zipUnitProvider.zipHandle.getInputStream(zipEntryUnit.entry);
                // If wrapping throws, the stream is closed here; otherwise the returned UnitInput
                // holds it.
                try {
                    return new ExtractingSoSource.UnitInput(zipEntryUnit, inputStream);
                } catch (Throwable th) {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    throw th;
                }
            }
        }
    }
}
