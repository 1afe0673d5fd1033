package com.zaldator.core.share.meta.pattern;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * A field pattern (kept in the "patternCache"): its code, its type ("text", "number", "options",
 * "lookup", "boolean", ...) and an info text.
 */
@Getter
@Setter
public abstract class CawPattern implements ICawPattern, Serializable {

  private static final long serialVersionUID = 1L;

  private String code = "";

  private String type = "";

  private String info = "";
}
