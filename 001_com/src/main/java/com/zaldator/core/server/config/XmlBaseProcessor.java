package com.zaldator.core.server.config;

public abstract class XmlBaseProcessor {
}
