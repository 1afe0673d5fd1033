package com.zaldator.core.server.cluster;

public class CawClusterCacheDto {
}
