/*
 * Walks a document tree and hands each file to the first indexable entry whose spec knows its name
 * or path, feeding one IndexListener per entry. With a cache root, an IndexRecorder stores file
 * stamps under a signature built from the recordable specs. In DETECT mode, recordable entries get
 * no listener and only their stamps are recorded, and any updates the recorder reports afterwards
 * are replayed through applyUpdates. Every pass is bracketed by startIndexing and finishIndexing,
 * which create and clear the handler array and the directory path stack. While suspended, the
 * indexing calls return 0.
 */
package unnamed;

import com.drarovan.base.io.ChangeSet;
import com.drarovan.base.io.FileStamp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Stack;

public class FileSystemIndexer {
    
    private static final Logger LOG = Logger.get( "indexer" );
    
    private final DocumentSource   root;
    private final int              flushIntervalMillis;
    private       long             lastFlushTime;
    /**
     * Each file is indexed by its position in this list, which is also its slot in handlers and
     * the value stored in IndexCursor.entry.
     */
    private final List             entries;
    /**
     * Runs parallel to entries and is non-null only during a pass. A null slot marks an entry that
     * only records stamps.
     */
    private       IndexListener[]  handlers;
    /*package*/ boolean            suspended;
    
    private final DocumentSource   cacheRoot;
    /**
     * Non-null exactly when cacheRoot is non-null.
     */
    private final String           cacheId;
    
    /**
     * Holds the names of the directories currently entered and is read by locateByName for
     * exclusion checks.
     */
    private        Stack                 pathStack;
    
    
    /**
     * Collects name-version for every recordable spec, sorts the results and joins them with
     * commas. For example, recordable specs a version 2 and b version 1, plus a non-recordable c,
     * give "a-2,b-1". With no recordable spec the result is empty.
     */
    private static String buildSignature( Collection collection )
    {
        final List versionSelectors = new ArrayList ( collection.size() );

        final Iterator iterator = collection.iterator();

        while ( iterator.hasNext() )
        {
            final IndexSpec indexSpec = ( (Indexable) iterator.next() ).getSpec();

            if ( indexSpec.isRecordable() )
            {
                versionSelectors.add( "" + indexSpec.getName() + "-" + indexSpec.getVersion() );
            }
        }

        // Sorting makes the signature independent of the order of the collection.
        Collections.sort( versionSelectors );
        
        final StringBuilder url = new StringBuilder();

        for ( Iterator iterator1 = versionSelectors.iterator(); iterator1.hasNext(); )
        {
            final String versionSelector = (String) iterator1.next();

            if ( url.length() > 0 )
            {
                url.append( ',' );
            }

            url.append( versionSelector );
        }

        return url.toString();
    }

    public FileSystemIndexer( DocumentSource root, Collection entries, int flushIntervalMillis, DocumentSource cacheRoot )
    {
        assert root != null;

        this.root = root;
        // Copied, so later changes to the caller's collection do not affect indexing.
        this.entries = new ArrayList( entries );
        this.flushIntervalMillis = flushIntervalMillis;

        this.cacheRoot = cacheRoot;
        if ( this.cacheRoot != null ) 
        {
            cacheId = buildSignature( entries );
            // With caching on, at least one spec must be recordable, or the signature would be
            // empty.
            assert ! cacheId.isEmpty();
        }
        else
        {
            cacheId = null;
        }
    }
    
    public List getEntries() 
    {
        return Collections.unmodifiableList( entries );
    }
    
    /**
     * true deletes the cache before walking, and false walks using whatever the cache already
     * holds.
     */
    public int indexFiles( boolean updates, IndexObserver observer ) throws IOException
    {
        if ( updates )
        {
            return indexWithCacheFlush( observer );
        }
        else
        {
            return indexRecorded( observer );
        }        
    }
    
    public int indexWithCacheFlush( IndexObserver observer ) throws IOException 
    {
        if ( suspended )
        {
            return( 0 );
        }

        if ( cacheRoot != null )
        {
            try
            {
                // A failed delete is ignored, and the pass continues with the existing cache.
                cacheRoot.delete();
            }
            catch ( IOException iOException )
            {
            }
        }

        return indexRecorded( observer );
    }
    
    public int indexRecorded( IndexObserver observer ) throws IOException
    {
        if ( suspended )
        {
            return 0;
        }

        IndexRecorder recorder = cacheRoot != null ? IndexRecorder.open( cacheRoot, IndexMode.DETECT, cacheId ) : null;

        // Opening in DETECT mode may hand back a recorder in RECORD mode, so both modes are
        // accepted.
        assert recorder == null || recorder.getMode() == IndexMode.DETECT || recorder.getMode() == IndexMode.RECORD;

        startIndexing( false, recorder );

        try
        {
            return walkTree( root, recorder, observer );
        }
        finally
        {
            // The pass must finish before applyUpdates, because applyUpdates starts a new one and
            // startIndexing requires the handlers to be cleared.
            finishIndexing();
            
            if ( recorder != null )
            {
                // The recorder is closed before its updates are taken and replayed.
                recorder.close();
    
                final UpdateSet updates = recorder.takeUpdates();
    
                if ( updates != null )
                {
                    applyUpdates( updates, observer );
                }
            }
        }
    }
    
    /**
     * Replays updates in two phases. First, names are passed straight to each matching entry's
     * apply. Then updated paths are walked through the tree, using a recorder opened in
     * RECORD_UPDATES mode.
     */
    public void applyUpdates( UpdateSet updates, IndexObserver observer ) throws IOException {
        
        assert updates != null;
        
        final IndexRecorder recorder = cacheRoot != null ? IndexRecorder.open( cacheRoot, IndexMode.RECORD_UPDATES, cacheId ) : null;
        
        assert recorder == null || recorder.getMode() == IndexMode.RECORD_UPDATES;

        final IndexCursor tmp = new IndexCursor();
        
        {
            final Set                      updatedNames = updates.getNames();
            
            if ( updatedNames != null ) 
            {
                final Iterator entriesIter = entries.iterator();
                
                while ( entriesIter.hasNext() )
                {
                    final Indexable entry = (Indexable) entriesIter.next();
                    // A null result means none of the updated names concern this entry, so it gets
                    // no apply call.
                    final Set unindexedNames = selectUnindexed( entry, root, updatedNames );
                    
                    if ( unindexedNames != null )
                    {
                        assert ! unindexedNames.isEmpty();
                        
                        final ChangeSet selectedNames = new ChangeSet( unindexedNames );
                        
                        entry.apply( selectedNames );
                        
                        if ( recorder != null )
                        {
                            recorder.record( selectedNames );
                        }
                    }
                }
            }
        }

        final Set updatedPaths = updates.getPaths();
        
        if ( updatedPaths != null ) 
        {
            assert ! updatedPaths.isEmpty();
            
            // The pass is started with forUpdates true, so entries create their listeners in
            // update mode.
            startIndexing( true, recorder );
        
            try 
            {
                final ChangeSet rootNode = new ChangeSet( updatedPaths );
                
                // Only the branches named by the updated paths are visited, not the whole tree.
                walkChildren( root, rootNode, tmp, recorder, observer );
                
            }
            finally 
            {
                finishIndexing();
            }
        }

        if ( recorder != null )
        {
            recorder.close();
        }
    }
    
    /**
     * Keeps a name if the entry's spec knows it as a name or a path, or if CacheEntry.findIgnored
     * returns null for it. Returns null rather than an empty set when nothing is kept.
     */
    private Set selectUnindexed( Indexable entry, DocumentSource root, Set names)
    {
        Set result = null;
        
        Iterator iter = names.iterator();
        while ( iter.hasNext() )
        {
            final String name = (String) iter.next();
            
            if ( entry.getSpec().indexOfName( name ) >= 0 || entry.getSpec().indexOfPath( name ) >= 0 ) 
            {
                if ( result == null )
                {
                    result = new HashSet( names.size() );
                }
                
                result.add( name );
            }
            else  if ( CacheEntry.findIgnored( name ) == null )
            {
                if ( result == null )
                {
                    result = new HashSet( names.size() );
                }
                
                result.add( name );
            }
        }
        
        assert result == null || ! result.isEmpty();
        
        return result;
    }
    
    public void resume() 
    {
        suspended = false;
    }
    
    public void suspend() 
    {
        suspended = true;
    }   
    
    
    /**
     * Resolves each child of the change node against parentDir and visits it.
     */
    private void walkChildren( DocumentSource parentDir, ChangeSet parentNode, IndexCursor tmp, IndexRecorder recorder, IndexObserver observer ) throws IOException
    {
        assert parentNode != null;
        
        final Iterator iterator = parentNode.getChildren().iterator();
        
        while ( iterator.hasNext() )
        {
            final ChangeSet node = (ChangeSet) iterator.next();
            final DocumentSource child = parentDir.resolve( node.getName() );
            
            visitNode( child, node, tmp, recorder, observer );
        }
    }
    
    
    /**
     * Names starting with a dot are skipped together with everything below them. Directories are
     * looked up by name. A file that matches a spec by path is indexed as a file. Any other file
     * is entered like a directory, and either walked in full or only along its selected children.
     */
    private void visitNode( DocumentSource node, ChangeSet selectedNames, IndexCursor tmp, IndexRecorder recorder, IndexObserver observer ) throws IOException
    {
        if ( isHiddenName( selectedNames.getName() ) )
        {
            return;
        }
        
        if ( node.isDirectory() )
        {
            indexChild( node, false, tmp, recorder, observer );
        }
        else if ( node.isFile() )
        {
            locateByPath( node.getName(), tmp );
            
            if ( tmp.entry >= 0 )
            {
                indexFile( node, true, null, tmp, recorder, observer );
            }
            else 
            {
                enterDirectory( selectedNames.getName(), recorder );

                // A node with no children means its whole subtree was updated.
                if ( selectedNames.getCount() == 0 ) 
                {
                    // This nested walk reuses the pass's handlers and path stack, because walkTree
                    // does not start a new pass.
                    walkTree( node, recorder, observer );
                }
                else 
                {
                    final Iterator iterator = selectedNames.getChildren().iterator();

                    while ( iterator.hasNext() )
                    {
                        final ChangeSet selectedSubNode = (ChangeSet) iterator.next();
                        final DocumentSource child = node.resolve( selectedSubNode.getName() );

                        visitNode( child, selectedSubNode, tmp, recorder, observer );
                    }
                }

                // Paired with the enterDirectory above, so the path stack and handlers stay
                // balanced.
                leaveDirectory( recorder );
            }
        }
    }
    
    
    /**
     * Does nothing when no entry matches the name.
     */
    private void indexChild( DocumentSource child, boolean isFile, IndexCursor tmp, IndexRecorder recorder, IndexObserver observer ) throws IOException
    {
        assert handlers != null;
        
        locateEntry( child.getName(), isFile, tmp );
        
        if ( tmp.entry >= 0 ) 
        {
            indexFile( child, isFile, null, tmp, recorder, observer );
        }
    }
    
    
    /**
     * Both fields must be null on entry, so passes cannot nest. In DETECT mode each recordable
     * entry gets a null handler and only has its stamp recorded. Every other entry gets a listener
     * from createIndex.
     */
    private void startIndexing( boolean forUpdates, IndexRecorder recorder )
    {
        assert handlers == null;
        assert pathStack == null;
        
        final boolean detect = recorder != null && recorder.getMode() == IndexMode.DETECT;
        
        handlers = new IndexListener[ entries.size() ];
        pathStack = new Stack();
        
        for ( int i = 0; i < entries.size(); i ++ ) 
        {
            Indexable enry = (Indexable) entries.get( i );
            IndexSpec spec = enry.getSpec();
            
            if ( detect && spec.isRecordable() )
            {
                handlers[i] = null;
            }
            else
            {
                handlers[i] = enry.createIndex( forUpdates );
                assert handlers[i] != null; 
            }
        }
        
        // Starts the flush clock for this pass.
        lastFlushTime = System.currentTimeMillis();
    }
    
    
    /**
     * The file count travels in a one-element array handed to the visitor, and the value it holds
     * after the walk is returned. Length and modification time are requested only when a recorder
     * is present.
     */
    private int walkTree( DocumentSource root, IndexRecorder recorder, IndexObserver observer ) throws IOException
    {
        assert handlers != null;
        
        final int[] filesVisited = new int[ 1 ];
        final IndexCursor tmp = new IndexCursor();
        
        onWalkStart();
        
        final EnumSet fileVisitOptions;
        final Set stats;
        // Symbolic links are followed during the walk.
        fileVisitOptions = EnumSet.of( WalkOption.FOLLOW_SYMLINKS );
        stats = new HashSet( 3 );
        
        if ( recorder != null ) 
        {
            stats.add( FileStatAttribute.LENGTH );
            stats.add( FileStatAttribute.LAST_MODIFIED_TIME );
        }
        
        try 
        {
            root.walk( fileVisitOptions, stats, new IndexVisitor( this, tmp, root, recorder, observer, filesVisited ) );
        }
        finally 
        {
            // The end hook runs even when the walk throws.
            onWalkEnd();
        }
        
        return filesVisited[ 0 ];
    }
    
    
    /**
     * Finishes each non-null handler, then clears the pass state so the next startIndexing
     * assertions hold.
     */
    private void finishIndexing() 
    {
        for( int i = 0; i < handlers.length; i ++ ) 
        {
            IndexListener handler = handlers[ i ];
            
            if ( handler != null ) 
            {
                handler.finish();
            }
        }
        
        handlers = null;
        pathStack = null;
    }
    
    
    /*package*/ final void flushIfDue() throws IOException 
    {
        final long now = System.currentTimeMillis();
        
        // The interval must be strictly exceeded. With 1000, a gap of 1000 ms does not flush but
        // 1001 ms does.
        if ( now - lastFlushTime > flushIntervalMillis ) 
        {
            flushHandlers();
            // The clock is read again after flushing, so time spent flushing is not counted toward
            // the next interval.
            lastFlushTime = System.currentTimeMillis();
        }
    }
    
    
    protected void flushHandlers() throws IOException
    {
        for( int i = 0; i < handlers.length; i ++ ) 
        {
            IndexListener handler = handlers[ i ];
            
            if ( handler != null ) 
            {
                handler.flush();
            }
        }
    }
    
    
    /**
     * Empty hook that runs before each tree walk.
     */
    protected void onWalkStart() 
    {
    }
    
    
    protected void onWalkEnd() 
    {
    }
    
    
    /**
     * Pushes the name, then notifies each handler and the recorder. Each call must be matched by a
     * leaveDirectory.
     */
    protected void enterDirectory( String name, IndexRecorder recorder ) 
    {
        assert ! isHiddenName( name );
        
        pathStack.push( name );
        
        for( int i = 0; i < handlers.length; i ++ ) 
        {
            IndexListener handler = handlers[ i ];
            
            if ( handler != null ) 
            {
                handler.enter( name );
            }
        }

        if ( recorder != null )
        {
            recorder.enter( name );
        }
    }


    /**
     * A name is hidden when it begins with a dot.
     */
    private boolean isHiddenName( String name )
    {
        return name.startsWith( "." );
    }
    
    /*package*/ final boolean indexFile( DocumentSource file, boolean hasPath, FileAttributes attributes, IndexCursor tmp, IndexRecorder recorder, IndexObserver observer ) throws IOException 
    {
        assert ! isHiddenName( file.getName() );
        
        try
        {
            // An IOException is logged and rethrown, and any other Throwable is wrapped in an
            // Error naming the file.
            return indexFileNow( file, hasPath, attributes, tmp, recorder, observer );
        }
        catch ( IOException ex )
        {
            LOG.warn( "Error indexing file " + file.getFile().getPath(), ex );            
            throw ex;
        }
        catch ( Throwable ex)
        {
            throw new Error( "FileSystemIndexer crashed when reading file \"" + file + "\"", ex );
        }
    }    


    /**
     * Expects tmp to hold the entry and offset found by a locate call. Returns false when metadata
     * cannot be read or when no spec accepts the metadata.
     */
    private boolean indexFileNow( DocumentSource file, boolean hasPath, FileAttributes attributes, IndexCursor tmp, IndexRecorder recorder, IndexObserver observer ) throws IOException
    {
        assert hasPath == file.isFile();
        
        int entry = tmp.entry;
        
        assert entry >= 0;
        
        Indexable indexable = ( (Indexable) entries.get( entry ) );
        IndexSpec spec = indexable.getSpec();
        
        assert tmp.offset >= 0;
        assert tmp.offset < spec.size();
        assert tmp.offset == spec.indexOfName( file.getName() );
        
        // A null handler marks a recordable entry in DETECT mode, so only the stamp is recorded
        // and the observer is not called.
        if ( handlers[ entry ] == null )
        {
            assert recorder != null;
            assert recorder.getMode() == IndexMode.DETECT;
            assert indexable.getSpec().isRecordable();
            
            recordFileStamp( file, hasPath, attributes, tmp, recorder );
        }
        else 
        {
            
            if ( observer != null )
            {
                // The observer is told before metadata is read, so files whose metadata fails are
                // still reported.
                observer.onVisit( file );
            }
            
            Object metadata;
            
            if ( spec.hasMetadata() ) 
            {
                try 
                {
                    metadata = spec.readMetadata( file );
                }
                catch ( MetadataException ex )
                {
                    LOG.warn( (Object) ( "Cannot read metadata for file " + file.getFile().getPath() + " now:" + ErrorText.describe( ex ) ) );
                    // Unlike the IOException case below, no stamp is recorded here.
                    return false;
                }
                catch ( IOException ex )
                {
                    LOG.warn( "Error reading metadata for file " + file.getFile().getPath(), ex );
                    
                    if ( recorder != null && spec.isRecordable() )
                    {
                        recordFileStamp( file, hasPath, attributes, tmp, recorder );
                    }
                    
                    return false;
                }
                
                assert metadata != null;

                // Is there an alternative spec for this metadata format? If so, continue indexing with that spec...
                
                if ( ! spec.matches( metadata ) ) 
                {
                    // The original entry is kept so the stamp can still be recorded against it
                    // when no alternate spec fits.
                    int oldEntry = entry;
                    findAlternateEntry( file, oldEntry, hasPath, metadata, tmp );
                    
                    entry = tmp.entry;
                    
                    if ( entry < 0 )
                    {
                        // No match, failed to index this document.
                        
                        if ( recorder != null && spec.isRecordable() ) 
                        {
                            // but still record the stamp
                            tmp.entry = oldEntry;
                            recordFileStamp( file, hasPath, attributes, tmp, recorder );
                        }
                        
                        return false;
                    }
                    
                    // An alternate entry must agree with the original on whether it is recordable.
                    assert indexable.getSpec().isRecordable() == ( (Indexable) entries.get( entry ) ).getSpec().isRecordable();
                    
                    spec = ( (Indexable) entries.get( entry ) ).getSpec();
                }
                else 
                {
                    // When the spec accepts the metadata, it adjusts the offset itself.
                    tmp.offset = spec.adjustIndex( metadata, tmp.offset );
                }
            }
            else 
            {
                metadata = null;
            }
            
            // Ok, indexable found. Index it.
        
            IndexListener offsetIndex = handlers[ entry ];

            assert offsetIndex != null;
            
            // Uses the handler and spec of the entry that finally matched, which may be an
            // alternate one.
            spec.apply( file.getName(), tmp.offset, metadata, offsetIndex );

            if ( recorder != null && spec.isRecordable() ) 
            {
                recordFileStamp( file, hasPath, attributes, tmp, recorder );
            }
        }
        
        return true;
    }


    /**
     * Takes length and modification time from the given attributes if present. Otherwise a file
     * uses its spec's cache entry, and anything else is stat'ed. A read failure prints the stack
     * trace and records nothing.
     */
    private void recordFileStamp( DocumentSource file, boolean hasPath, FileAttributes attributes, IndexCursor tmp, IndexRecorder recorder )
    {
        assert file != null;
        assert recorder != null;
        assert tmp != null;
        assert tmp.entry >= 0;
        assert tmp.entry < entries.size();
        assert ( (Indexable) entries.get( tmp.entry ) ).getSpec().isRecordable();
        
        final long length;
        final long modified;

        if ( attributes != null )
        {
            modified = attributes.getLastModified();
            length = attributes.getLength();
        }
        else if ( hasPath ) 
        {
            CacheEntry cacheEntry = ( (Indexable) entries.get( tmp.entry ) ).getSpec().getCacheEntry( tmp.offset );
            
            assert cacheEntry.isValid();
            
            try
            {
                FileStamp stamp = cacheEntry.readStamp( file );
                length = stamp.getLength();
                modified = stamp.getModified();
            }
            catch ( IOException ex )
            {
                ex.printStackTrace();
                return;
            }
            
        }
        else 
        {
            try
            {
                FileAttributes tmpAttribs = file.stat( EnumSet.of( FileStatAttribute.LENGTH, FileStatAttribute.LAST_MODIFIED_TIME ) );
                length = tmpAttribs.getLength();
                modified = tmpAttribs.getLastModified();
            }
            catch ( IOException ex )
            {
                ex.printStackTrace();
                return;
            }
        }
        
        recorder.recordStamp( file.getName(), modified, length );
    }
    
    
    /**
     * Skips oldEntry. The first other entry whose spec knows the file, has metadata and accepts
     * this metadata wins, and its offset is adjusted. With no match, entry becomes -1 and offset
     * is left unchanged.
     */
    private void findAlternateEntry( DocumentSource file, int oldEntry, boolean hasPath, Object metadata, IndexCursor result )
    {
        String filePath = file.getName();
        
        for ( int e = 0; e < entries.size(); e++ )
        {
            if ( e == oldEntry )
            {
                continue;
            }
            else 
            {
                Indexable entry = (Indexable) entries.get( e );
                IndexSpec spec = entry.getSpec();
                
                int offset = hasPath ? spec.indexOfPath( filePath ) :  spec.indexOfName( filePath );

                if ( offset >= 0 && spec.hasMetadata() && spec.matches( metadata ) ) 
                {
                    result.entry = e;
                    result.offset = spec.adjustIndex( metadata, offset );
                    return;
                }
            }
        }
        
        result.entry = -1;
    }
    
    /**
     * Undoes enterDirectory by notifying the handlers, then the recorder, and finally popping the
     * path stack.
     */
    protected void leaveDirectory( IndexRecorder recorder ) throws IOException
    {
        for( int i = 0; i < handlers.length; i ++ ) 
        {
            IndexListener handler = handlers[ i ];
            
            if ( handler != null ) 
            {
                handler.leave();
            }
        }
        
        if ( recorder != null )
        {
            recorder.leave();
        }
        
        pathStack.pop();
    }    

    
    private void locateEntry( String fileName, boolean hasPath, IndexCursor result ) 
    {
        if ( hasPath ) 
        {
            locateByPath( fileName, result );
        }
        else 
        {
            locateByName( fileName, result );
        }
    }

    
    /**
     * The first entry in list order whose spec knows the name decides the result. If that spec
     * excludes the current path, the search ends with no match instead of trying later entries. So
     * if entries 0 and 1 both know "x" and entry 0 excludes the path, the result is -1, not 1.
     */
    private void locateByName( String fileName, IndexCursor result )
    {
        for( int e = 0; e < entries.size(); e++ ) 
        {
            Indexable entry = (Indexable) entries.get( e );
            
            IndexSpec spec = entry.getSpec();
            
            int offset = spec.indexOfName( fileName );
            
            if ( offset >= 0 ) 
            {
                if ( spec.isExcluded( pathStack ) ) 
                {
                    // excluded for current path. Stop searching.
                    break;
                }

                // found!
                
                result.entry = e;
                result.offset = offset;
                return;
            }
        }

        // nothing found...
        
        result.entry = -1;
    }


    /*package*/ final void locateByPath( String path, IndexCursor result )
    {
        // The first entry whose spec knows the path wins, with no exclusion check against the path
        // stack.
        for( int e = 0; e < entries.size(); e++ ) 
        {
            Indexable entry = (Indexable) entries.get( e );
            
            IndexSpec spec = entry.getSpec();
            int offset = spec.indexOfPath( path );
            
            if ( offset >= 0 ) 
            {
                result.entry = e;
                result.offset = offset;
                return;
            }
        }

        // nothing found...
        result.entry = -1;
    }
}
