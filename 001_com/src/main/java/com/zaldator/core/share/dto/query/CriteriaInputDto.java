package com.zaldator.core.share.dto.query;

public class CriteriaInputDto {
}
