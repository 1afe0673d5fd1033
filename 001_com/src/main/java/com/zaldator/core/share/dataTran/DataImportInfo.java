package com.zaldator.core.share.dataTran;

public class DataImportInfo {
}
