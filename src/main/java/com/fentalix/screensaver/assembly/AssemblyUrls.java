package com.fentalix.screensaver.assembly;

/**
 * Server query for downloadable background pages.
 */
public class AssemblyUrls {
	
	/** The content server; the system property fentalix.server points it elsewhere. */
	public static final String SERVER = System.getProperty("fentalix.server", "http://203.0.113.10");
	public static final String ASSEMBLY_RESOURCE_BG_URI = SERVER + "/GetDownloadImgs.xml?pageNum=";
	public static final String ASSEMBLY_RESOURCE_BG_PAGE_NUM = "&packNumForOnePage=";

	/**
	 * The tag is unused; page 2 with 8 per page gives ...pageNum=2&packNumForOnePage=8.
	 */
	public static String getTagUrls(String tag,int page,int bgNum){
		return  ASSEMBLY_RESOURCE_BG_URI+page+ASSEMBLY_RESOURCE_BG_PAGE_NUM+bgNum;
	}
}
