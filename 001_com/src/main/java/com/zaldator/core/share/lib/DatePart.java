package com.zaldator.core.share.lib;

public enum DatePart {
  Year, Quarter, Month, Week, Day, Hour, Minute, Second
}
