/*
 * Wraps a named native shared-memory region in a ByteBuffer set to the machine's native byte
 * order. create asks native code for a handle, treats 0 as failure, and adds the size to a
 * process-wide total guarded by a static lock. release subtracts that size, destroys the handle
 * and hands off to NativeBuffer.release. The static initializer loads the native library first.
 */
package com.drarovan.base.platform;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SharedMemory extends NativeBuffer {
   /**
    * Bytes held by all live instances; changed only while holding lock.
    */
   private static long totalAllocated = 0L;
   private static final Object lock = new Object();
   private final String name;
   private long handle;

   private SharedMemory(long handle, ByteBuffer buffer, String name, long size) {
      super(buffer, size);
      this.handle = handle;
      this.name = name;
   }

   public static SharedMemory create(String name, long size) throws IOException {
      long handle = createServerNative(name, size);
      if (handle == 0L) {
         throw new IOException("Could not create shared memory with name " + name + " and size " + size);
      } else {
         synchronized(lock) {
            totalAllocated += size;
         }

         ByteBuffer buffer = getByteBuffer(handle);
         // Native order makes multi-byte values such as slot headers read and write in the
         // machine's own byte order.
         buffer.order(ByteOrder.nativeOrder());
         return new SharedMemory(handle, buffer, name, size);
      }
   }

   @Override
   public void release() {
      assert !this.isReleased();

      // If the buffer is already cleared, nothing is left to release and the total is not reduced
      // a second time.
      if (this.buffer != null) {
         synchronized(lock) {
            totalAllocated -= this.getSize();
         }

         destroy(this.handle);
         this.handle = 0L;
         super.release();

         assert this.buffer == null;

      }
   }

   private static native long createServerNative(String name, long size);

   private static native ByteBuffer getByteBuffer(long handle);

   private static native void destroy(long handle);

   static {
      Platform.ensureInitialized();
   }
}
