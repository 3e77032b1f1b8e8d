/*
 * Memberless marker that StandardMouseCursor and CustomMouseCursor both implement.
 */
package com.drarovan.windowing_system;

public interface MouseCursor
{
}
