package com.drarovan.flt.sample_analysis;

public class AnalysisResult {
}
