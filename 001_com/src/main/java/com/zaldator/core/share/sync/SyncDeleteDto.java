package com.zaldator.core.share.sync;

/**
 * Adds no fields, so a delete carries only the base settings.
 */
public class SyncDeleteDto extends SyncBaseDto {

  private static final long serialVersionUID = 1L;
}
