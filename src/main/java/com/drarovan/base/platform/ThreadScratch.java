package com.drarovan.base.platform;

class ThreadScratch extends ThreadLocal {
   final SharedMemoryManager owner;

   ThreadScratch(SharedMemoryManager owner) {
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
