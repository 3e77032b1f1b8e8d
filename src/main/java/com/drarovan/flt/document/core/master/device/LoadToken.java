package com.drarovan.flt.document.core.master.device;

import com.drarovan.ramona.core.Asserts;

/**
 * One loading session of a scheduler: started with its first device and held once for every
 * device the scheduler tracks; the session is over when the last reference is released.
 */
public class LoadToken {

  public LoadToken(final DeviceLoadScheduler scheduler) {
    assert Asserts.check(scheduler != null);
    this.scheduler = scheduler;
  }

  public void start() {
    // Only from zero: the session's first device takes the first reference.
    assert Asserts.check(this.references == 0);
    this.references = 1;
  }

  public void retain() {
    assert Asserts.check(this.references > 0);
    // Each further device the scheduler tracks adds one reference.
    this.references++;
  }

  public void release() {
    assert Asserts.check(this.references > 0);
    // Balance every start and retain with one release; a count of zero ends the session.
    this.references--;
  }

  private final DeviceLoadScheduler scheduler;
  private int references;
}
