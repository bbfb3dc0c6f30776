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

	public static final String SCREEN_GROUP_URI = SERVER + "/GetScreenGroups.xml";
	public static final String SCREEN_RESOURCE_URI = SERVER + "/GetScreenResources.xml?classId=";

	/**
	 * The list of resource groups.
	 */
	public static String getGroupUrls(){
		return SCREEN_GROUP_URI;
	}

	/**
	 * One page (from 1) of a group's resources, count per page.
	 */
	public static String getResourceUrls(String typeId,int page,int count){
		return SCREEN_RESOURCE_URI+typeId+"&pageNum="+page+ASSEMBLY_RESOURCE_BG_PAGE_NUM+count;
	}
}
