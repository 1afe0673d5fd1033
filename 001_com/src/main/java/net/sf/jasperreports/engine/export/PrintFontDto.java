package net.sf.jasperreports.engine.export;

public class PrintFontDto {
}
