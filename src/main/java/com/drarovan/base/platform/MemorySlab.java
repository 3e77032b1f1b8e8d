/*
 * Divides one fixed-size block of a shared-memory pool into equal slots and hands them out to
 * items. An in-process BitSet and counter track which slots are taken, while each slot starts with
 * a 4-byte header in the shared buffer that holds a value packed by SharedMemoryPool2.pack.
 * Allocation scans round-robin from where the last success stopped. Freeing clears only the
 * in-process bookkeeping, and updateHeaders later rewrites every header in the shared buffer from
 * the BitSet.
 */
package com.drarovan.base.platform;

import java.nio.ByteBuffer;
import java.util.BitSet;

class MemorySlab {
   private final int slotSize;
   /**
    * Number of set bits in usedSlots, kept in step by tryAllocateAt and free so that a full slab
    * is rejected without scanning.
    */
   private int usedCount;
   private final int slotCount;
   private final BitSet usedSlots;
   private final int baseOffset;
   /**
    * Slot where the next scan starts; the wrap in tryAllocate keeps it in 0..slotCount-1.
    */
   private int nextSearchIndex;
   final SharedMemoryPool pool;
   private static final boolean assertionsOff = !SharedMemoryPool.class.desiredAssertionStatus();

   MemorySlab(SharedMemoryPool pool, int slabIndex, int slotSize) {
      this.pool = pool;
      this.slotSize = slotSize;
      // Any remainder of the block smaller than a slot goes unused; a 4096-byte block with 16-byte
      // slots gives 256 slots.
      this.slotCount = pool.blockSize / this.slotSize;
      this.usedCount = 0;
      // Slab i owns bytes i*blockSize up to (i+1)*blockSize of the pool's memory.
      this.baseOffset = slabIndex * pool.blockSize;
      this.usedSlots = new BitSet(this.slotCount);
      ByteBuffer buffer = pool.memory.getBuffer();

      // Clears the first byte of each slot's header in the shared buffer.
      for(int i = 0; i < this.slotCount; ++i) {
         buffer.position(this.slotOffset(i));
         buffer.put((byte)0);
      }

   }

   /**
    * Brings every header in the shared buffer in line with usedSlots: a used slot keeps the index
    * part of its current header and is re-packed with used set to true, and a free slot's header
    * becomes 0. SharedMemoryPool.flushSlabs calls this for each slab, which is how frees made
    * through free reach shared memory.
    */
   public void updateHeaders() {
      ByteBuffer buffer = this.pool.memory.getBuffer();

      for(int i = 0; i < this.slotCount; ++i) {
         boolean used = this.usedSlots.get(i);
         int offset = this.slotOffset(i);
         buffer.position(offset);
         int header = buffer.getInt();
         int newHeader = 0;
         if (used) {
            newHeader = SharedMemoryPool2.pack(used, SharedMemoryPool2.extractIndex(header));
         }

         buffer.position(offset);
         buffer.putInt(newHeader);
      }

   }

   public SharedMemoryPool getPool() {
      return this.pool;
   }

   /**
    * Returns false at once when every slot is taken. Otherwise it tries slots from nextSearchIndex
    * to the end, then from 0 up to that start, so each slot is tried at most once. With 256 slots
    * and a success at slot 255, the next search starts at 0. The item must fit together with its
    * header, so size + 4 must not exceed slotSize.
    */
   boolean tryAllocate(SharedMemoryItem item) {
      if (!assertionsOff && this.usedCount < 0) {
         throw new AssertionError();
      } else if (!assertionsOff && this.usedCount > this.slotCount) {
         throw new AssertionError();
      } else if (!assertionsOff && item.getSize() + 4 > this.slotSize) {
         throw new AssertionError();
      } else if (!assertionsOff && this.nextSearchIndex >= this.slotCount) {
         throw new AssertionError();
      } else if (this.usedCount == this.slotCount) {
         return false;
      } else {
         ByteBuffer buffer = this.pool.memory.getBuffer();
         int start = this.nextSearchIndex;

         int i;
         for(i = start; i < this.slotCount; ++i) {
            if (this.tryAllocateAt(item, i, buffer)) {
               this.nextSearchIndex = (i + 1) % this.slotCount;
               return true;
            }
         }

         for(i = 0; i < start; ++i) {
            if (this.tryAllocateAt(item, i, buffer)) {
               this.nextSearchIndex = (i + 1) % this.slotCount;
               return true;
            }
         }

         // Reached when every slot still free in usedSlots was refused because its header flag was
         // set.
         return false;
      }
   }

   /**
    * Claims the slot when it is free in usedSlots and, if the pool config is locked, its shared
    * header's flag is clear. On success it records this slab and the slot offset on the item and
    * writes a header packed from the locked state and the item size. The buffer is then left just
    * past the 4-byte header when item.writeTo is called.
    */
   private boolean tryAllocateAt(SharedMemoryItem item, int slot, ByteBuffer buffer) {
      if (!assertionsOff && (slot < 0 || slot >= this.slotCount)) {
         throw new AssertionError();
      } else if (!assertionsOff && buffer == null) {
         throw new AssertionError();
      } else if (this.usedSlots.get(slot)) {
         return false;
      } else {
         int offset = this.slotOffset(slot);
         boolean locked = this.pool.config.isLocked();
         boolean flagged = false;
         if (locked) {
            buffer.position(offset);
            int header = buffer.getInt();
            flagged = SharedMemoryPool2.extractFlag(header);
         }

         if (flagged) {
            return false;
         } else {
            this.usedSlots.set(slot);
            ++this.usedCount;
            item.chunk = this;
            item.offset = offset;
            buffer.position(offset);
            buffer.putInt(SharedMemoryPool2.pack(locked, item.getSize()));
            item.writeTo(buffer);
            return true;
         }
      }
   }

   /**
    * Releases the item's slot in the in-process bookkeeping only; the header in shared memory
    * stays as it is until updateHeaders runs. The item is reset to offset -1 with no chunk, which
    * is the state SharedMemoryPool.allocate asserts on, so the item can be allocated again.
    * nextSearchIndex is not moved back.
    */
   void free(SharedMemoryItem item) {
      if (!assertionsOff && item == null) {
         throw new AssertionError();
      } else if (!assertionsOff && item.chunk != this) {
         throw new AssertionError();
      } else if (!assertionsOff && item.offset < 0) {
         throw new AssertionError();
      } else if (!assertionsOff && this.usedCount <= 0) {
         throw new AssertionError();
      } else {
         int slot = this.slotIndex(item.offset);
         if (!assertionsOff && !this.usedSlots.get(slot)) {
            throw new AssertionError();
         } else {
            // Runs before the slot is cleared, while item.offset and item.chunk still point at the
            // slot.
            item.onUnlocked();
            this.usedSlots.clear(slot);
            item.offset = -1;
            item.chunk = null;
            --this.usedCount;
         }
      }
   }

   int getSlotSize() {
      return this.slotSize;
   }

   /**
    * Slab 2 of 4096-byte blocks has base 8192, so with 16-byte slots slot 3 starts at 8240.
    */
   private int slotOffset(int slot) {
      return this.baseOffset + slot * this.slotSize;
   }

   /**
    * Inverse of slotOffset. The offset must lie on a slot boundary inside this slab; 8240 maps
    * back to slot 3 with base 8192 and 16-byte slots.
    */
   private int slotIndex(int offset) {
      if (!assertionsOff && offset < this.baseOffset) {
         throw new AssertionError();
      } else if (!assertionsOff && (offset - this.baseOffset) % this.slotSize != 0) {
         throw new AssertionError();
      } else {
         int slot = (offset - this.baseOffset) / this.slotSize;

         if (!assertionsOff && slot < 0) {
            throw new AssertionError();
         } else if (!assertionsOff && slot >= this.slotCount) {
            throw new AssertionError();
         } else {
            return slot;
         }
      }
   }
}
