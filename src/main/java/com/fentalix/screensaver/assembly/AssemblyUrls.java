package com.fentalix.screensaver.assembly;

/**
 * Server query for downloadable background pages.
 */
public class AssemblyUrls {
	
	public static final String ASSEMBLY_RESOURCE_BG_URI = "http://203.0.113.10/GetDownloadImgs.xml?pageNum=";
	public static final String ASSEMBLY_RESOURCE_BG_PAGE_NUM = "&packNumForOnePage=";

	/**
	 * The tag is unused; page 2 with 8 per page gives ...pageNum=2&packNumForOnePage=8.
	 */
	public static String getTagUrls(String tag,int page,int bgNum){
		return  ASSEMBLY_RESOURCE_BG_URI+page+ASSEMBLY_RESOURCE_BG_PAGE_NUM+bgNum;
	}
}
