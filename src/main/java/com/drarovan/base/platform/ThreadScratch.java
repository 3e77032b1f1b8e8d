/*
 * ThreadLocal that gives each thread its own ScratchBuffer, created on first get and kept for that
 * thread.
 */
package com.drarovan.base.platform;

class ThreadScratch extends ThreadLocal {
   final SharedMemoryPool2 owner;

   ThreadScratch(SharedMemoryPool2 owner) {
      this.owner = owner;
   }

   protected ScratchBuffer createValue() {
      return new ScratchBuffer();
   }

   @Override
   protected Object initialValue() {
      return this.createValue();
   }
}
