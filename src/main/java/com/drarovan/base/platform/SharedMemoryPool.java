/*
 * Manages one named shared-memory region that holds up to maxSlabs blocks of blockSize bytes. Each
 * block becomes a MemorySlab with a single power-of-two slot size once it is needed. allocate
 * rounds the item size plus a 4-byte header up to a slot size, tries existing slabs of that size
 * in creation order, and creates the next slab only when none of them has room. flushSlabs pushes
 * each slab's occupancy into the headers in shared memory, and close releases the region.
 */
package com.drarovan.base.platform;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

class SharedMemoryPool {
   final SharedMemoryPool2 config;
   private final int index;
   final SharedMemory memory;
   final int blockSize;
   private final ArrayList slabs;
   private final int maxSlabs;
   private final ThreadLocal localScratch;
   private static final boolean assertionsOff = !SharedMemoryPool.class.desiredAssertionStatus();

   SharedMemoryPool(SharedMemoryPool2 config, int index, int blockSize, int maxSlabs) throws IOException {
      this.localScratch = new ChunkThreadLocal(this);
      if (!assertionsOff && config == null) {
         throw new AssertionError();
      } else {
         if (!assertionsOff && index < 0) {
            throw new AssertionError();
         } else if (!assertionsOff && index > 255) {
            throw new AssertionError();
         } else {
            this.config = config;
            this.index = index;
            // The region name is the config name, a dash and the pool index; index 3 of a config
            // named cache gives cache-3.
            String name = config.getName() + "-" + index;
            // Sized up front for every possible slab; the cast to long makes the multiplication
            // happen in long arithmetic, so it does not overflow int.
            this.memory = SharedMemory.create(name, (long)blockSize * maxSlabs);
            this.blockSize = blockSize;
            this.maxSlabs = maxSlabs;
            this.slabs = new ArrayList(this.maxSlabs);
         }
      }
   }

   public void close() {
      this.memory.release();
   }

   public SharedMemoryPool2 getConfig() {
      return this.config;
   }

   public int getIndex() {
      return this.index;
   }

   SharedMemory getMemory() {
      return this.memory;
   }

   void flushSlabs() {
      Iterator iterator = this.slabs.iterator();

      while(iterator.hasNext()) {
         MemorySlab slab = (MemorySlab)iterator.next();
         slab.updateHeaders();
      }

   }

   /**
    * Smallest power of two that is at least value and never below 4: 14 gives 16, 16 stays 16, and
    * 0 gives 4.
    */
   private static int roundUpPowerOfTwo(int value) {
      int result;
      for(result = 4; result < value; result <<= 1) {
      }

      return result;
   }

   public boolean allocate(SharedMemoryItem item) {
      if (!assertionsOff && item == null) {
         throw new AssertionError();
      } else if (!assertionsOff && item.chunk != null) {
         throw new AssertionError();
      } else if (!assertionsOff && item.sizeGroup != null) {
         throw new AssertionError();
      } else if (!assertionsOff && item.offset != -1) {
         throw new AssertionError();
      } else {
         // 4 extra bytes hold the slot header
         int slotSize = roundUpPowerOfTwo(item.getSize() + 4);

         assert slotSize <= this.blockSize;

         for(int i = 0; i < this.slabs.size(); ++i) {
            MemorySlab slab = (MemorySlab)this.slabs.get(i);
            if (slab.getSlotSize() == slotSize && slab.tryAllocate(item)) {
               return true;
            }
         }

         // No slab of this size had a usable slot, and the region has no block left.
         if (this.slabs.size() >= this.maxSlabs) {
            return false;
         } else {
            // The new slab takes the next block index, so slab i always covers block i.
            MemorySlab slab = new MemorySlab(this, this.slabs.size(), slotSize);
            this.slabs.add(slab);
            // The slab has just been created, and the asserts expect this first allocation to
            // succeed.
            boolean allocated = slab.tryAllocate(item);

            assert allocated;

            assert item.chunk != null;

            assert item.offset >= 0;

            return true;
         }
      }
   }
}
