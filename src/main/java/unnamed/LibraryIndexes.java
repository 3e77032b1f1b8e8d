/*
 * Holds two static indexes of library metadata, one of MetadataSet objects and one of
 * MetadataGroup objects, each reached through its getter. Every method of an index is synchronized
 * on that index, and getAll and setAll copy the list, so no caller's list is the one stored.
 * Lookups walk the held sets or groups in list order; LibraryCache.invalidate empties both by
 * passing setAll an empty list.
 */
package unnamed;

import com.drarovan.flt.library.metadata.master.MetadataEntry;
import com.drarovan.flt.library.metadata.master.MetadataGroup;
import com.drarovan.flt.library.metadata.master.MetadataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The library's two indexes of its items: by folder (a set per library folder, of a type) and by
 * kind of file (a group per kind, by name).
 */
public final class LibraryIndexes
{
    private static final SetIndex setIndex = new SetIndex();
    private static final GroupIndex groupIndex = new GroupIndex();

    private LibraryIndexes()
    {
    }

    public static SetIndex getSetIndex()
    {
        return setIndex;
    }

    public static GroupIndex getGroupIndex()
    {
        return groupIndex;
    }

    public static final class SetIndex
    {
        /**
         * Replaced as a whole by setAll, never edited in place.
         */
        private List<MetadataSet> sets = new ArrayList<>();

        public synchronized List<MetadataSet> getAll()
        {
            // A copy, so a caller may change it without touching the index.
            return new ArrayList<>(sets);
        }

        public synchronized void setAll(final List<MetadataSet> all)
        {
            sets = new ArrayList<>(all);
        }

        /** The items of the sets of that type. */
        public synchronized List<MetadataEntry> findByType(final int type)
        {
            // Entries are appended set by set in list order: sets of types 2, 5, 2 and type 2 give
            // the first set's entries, then the third's; no match gives an empty list.
            final List<MetadataEntry> result = new ArrayList<>();
            for (final MetadataSet set : sets)
            {
                if (set.getType() == type)
                    result.addAll(set.getEntries());
            }
            return result;
        }

        /** The first item of that name, or null. */
        public synchronized MetadataEntry findFirst(final String name)
        {
            // Sets are searched in order, then their entries, so with a name in two sets the
            // earlier set's entry wins; a null name matches nothing and gives null.
            for (final MetadataSet set : sets)
            {
                for (final MetadataEntry entry : set.getEntries())
                {
                    if (entry.getName().equals(name))
                        return entry;
                }
            }
            return null;
        }

        public synchronized void collectInto(final List list)
        {
            // Appends every entry to the given list without clearing it first.
            for (final MetadataSet set : sets)
                list.addAll(set.getEntries());
        }
    }

    public static final class GroupIndex
    {
        private List<MetadataGroup> groups = new ArrayList<>();

        public synchronized List<MetadataGroup> getAll()
        {
            return new ArrayList<>(groups);
        }

        public synchronized void setAll(final List<MetadataGroup> all)
        {
            groups = new ArrayList<>(all);
        }

        /** The items of the groups of that name. */
        public synchronized List<MetadataEntry> findByName(final String name)
        {
            // Same walk as findByType, matched on the group name with equals, so the match is
            // exact and case-sensitive.
            final List<MetadataEntry> result = new ArrayList<>();
            for (final MetadataGroup group : groups)
            {
                if (group.getName().equals(name))
                    result.addAll(group.getEntries());
            }
            return result;
        }

        public synchronized void collectInto(final List list)
        {
            // Appends to the given list, keeping what it already held.
            for (final MetadataGroup group : groups)
                list.addAll(group.getEntries());
        }
    }
}
