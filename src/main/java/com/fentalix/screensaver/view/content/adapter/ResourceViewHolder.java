/*
 * Holds the three image slots, used icons and layouts of a resource row, and provides static
 * XmlPullParser readers that turn XML streams into model objects. One reader turns a single
 * resource description into a CommonResource, one turns data elements into ScreenGroups, and two
 * turn pack elements into CommonResources or BgResources. Each reader walks parser events until
 * END_DOCUMENT and acts only on START_TAG, by element name. On XmlPullParserException or
 * IOException the stack trace is printed and the result built so far is returned. parseResource
 * also catches every other exception.
 */
package com.fentalix.screensaver.view.content.adapter;

import android.content.Context;
import android.util.Xml;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fentalix.screensaver.controler.content.BgResource;
import com.fentalix.screensaver.controler.content.CommonResource;
import com.fentalix.screensaver.controler.content.SaverResourceManager;
import com.fentalix.screensaver.controler.content.ScreenGroup;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 封装  resourceitem  的控件
 */
public class ResourceViewHolder {
	
	public ImageView firstImage;
	public ImageView secondImage;
	public ImageView thirdImage;
	public ImageView firstUsedIcon;
	public ImageView secondUsedIcon;
	public ImageView thirdUsedIcon;
	
	public RelativeLayout layout1;
	public RelativeLayout layout2;
	public RelativeLayout layout3;
	
	/**
	 * 解析出单个文件夹下的resource xml文件
	 */
	public static CommonResource parseResource(final InputStream inStream, final String resourceName){
		CommonResource  resource = null;
		XmlPullParser parser = Xml.newPullParser();
		try
		{
			parser.setInput(inStream, "UTF-8");
			int eventType = parser.getEventType();
			resource = new CommonResource();
			while ( eventType != XmlPullParser.END_DOCUMENT )
			{
				// prjName and secretword are declared again for each event, so their values never
				// carry from one tag to the next.
				String prjName = null,secretword = null;
				switch ( eventType )
				{
	
					case XmlPullParser.START_TAG:
						if ( "sub".equals(parser.getName()) )
						{
						}						
						else if("prjocet".equals(parser.getName()))
						{
							prjName = parser.getAttributeValue(parser.getNamespace(), "name");
							String icontitle = parser.getAttributeValue(parser.getNamespace(), "icon_title");
							resource.setResourceTitle(icontitle);
							resource.setResourceDescription(prjName);
							// The resource id comes from the resourceName argument rather than
							// from the XML, and isAssets is set to false.
							resource.setResourceId(resourceName);
							resource.setIsAssets(false);
							
						} 
						else if("secretword".equals(parser.getName())){
							secretword =parser.getAttributeValue(parser.getNamespace(), "key");
							resource.setResourceKey(secretword);
						}
						else if("author".equals(parser.getName()))
						{
							String author = parser.getAttributeValue(parser.getNamespace(), "authorname");
							resource.setResourceAuthor(author);
						}
						else if("integral".equals(parser.getName()))
						{
							String paypoint = parser.getAttributeValue(parser.getNamespace(), "paypoint");
							// A missing paypoint defaults to 2. A non-numeric value throws, and
							// the catch below then stops parsing, keeping only the fields set so
							// far.
							if(paypoint==null){
								resource.setPayPoint(2);
							}
							else {
								resource.setPayPoint(Integer.valueOf(paypoint));
							}
						}
						else if("version".equals(parser.getName())){
							String version = parser.getAttributeValue(parser.getNamespace(), "workversion");
							// A missing workversion defaults to "1.0".
							if(version==null){
								version="1.0";
							}
							resource.setVersion(version);
						}
						else if("capacity".equals(parser.getName())){
							String size = parser.getAttributeValue(parser.getNamespace(), "worksize");
							resource.setResourceSize(size);
						}
						else if("lasttime".equals(parser.getName()))
						{
							String lasttime = parser.getAttributeValue(parser.getNamespace(), "modification");
							resource.setLastOperationTime(lasttime);
						}
						else if("websitetype".equals(parser.getName()))
						{
							String restype = parser.getAttributeValue(parser.getNamespace(), "resourcetype");
							resource.setResourceType(restype);
						}
						else if("bgstyle".equals(parser.getName()))
						{
							String bgstyle = parser.getAttributeValue(parser.getNamespace(), "stylechange");
							// parseInt throws on a missing or non-numeric stylechange, which ends
							// parsing through the catch below.
							resource.setBgChangeStyle(Integer.parseInt(bgstyle));
						}
						break; 
				}
				
				eventType = parser.next();
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		return resource;
		
	}
	
	/**
	 * The list is created on START_DOCUMENT, the first event a new parser reports, so later data
	 * tags append to it. Each data element becomes a ScreenGroup, taking its typeId from id and
	 * its typeName from name.
	 */
	public static ArrayList parseGroups(final InputStream inStream)
	{
		ArrayList groups = null;
		XmlPullParser parser = Xml.newPullParser();
		try
		{
			parser.setInput(inStream, "utf-8");
			int eventType = parser.getEventType();
			while ( eventType != XmlPullParser.END_DOCUMENT )
			{
				switch ( eventType )
				{
					case XmlPullParser.START_TAG:
						if("data".equals(parser.getName()))
						{	
							ScreenGroup group = new ScreenGroup();
							String idString = parser.getAttributeValue(parser.getNamespace(), "id");
							group.setTypeId(idString);
							String idName = parser.getAttributeValue(parser.getNamespace(), "name");
							group.setTypeName(idName);
							groups.add(group);
						}
						break;
					case XmlPullParser.START_DOCUMENT:
						groups = new ArrayList();
						break;
				}
				
				eventType = parser.next();
			}
            // The stream is closed here once the whole document has been read.
            inStream.close();
            return groups;
		}
		catch ( XmlPullParserException e )
		{
			e.printStackTrace();
		}
		catch ( IOException e )
		{
			e.printStackTrace();
		}
		return groups;
	}
	
	/**
	 * Each pack element becomes one CommonResource. NumberFormatException from the numeric
	 * attributes is not caught here and reaches the caller.
	 */
	public static ArrayList parseResources(final InputStream inStream, final Context context)
	{
		ArrayList list = new ArrayList();
		XmlPullParser parser = Xml.newPullParser();
		try
		{
			parser.setInput(inStream, "utf-8");
			int eventType = parser.getEventType();
			while ( eventType != XmlPullParser.END_DOCUMENT )
			{	
				switch ( eventType )
				{
					case XmlPullParser.START_TAG:
	
						if("pack".equals(parser.getName()))
						{
							String id = parser.getAttributeValue(parser.getNamespace(), "id");
							String typeId = parser.getAttributeValue(parser.getNamespace(), "classId");  
							CommonResource res = new CommonResource();
							res.setResourceId(id);  //取出 resource 的 ID
							
							String username = parser.getAttributeValue(parser.getNamespace(), "userName");  
							res.setResourceAuthor(username);
							
							String smallImagePath = parser.getAttributeValue(parser.getNamespace(), "samallimgpath");  //小图的路径
							res.setSmallPicture(smallImagePath);
							
							String name = parser.getAttributeValue(parser.getNamespace(), "name");				//名字
							res.setResourceTitle(name);
							
							String version = parser.getAttributeValue(parser.getNamespace(), "version"); 		//版本
							res.setVersion(version);
							
							String updateTime = parser.getAttributeValue(parser.getNamespace(), "updatetime");  //最后操作时间
							res.setLastOperationTime(updateTime);
							
							String bigimg = parser.getAttributeValue(parser.getNamespace(), "imgspath");  //大图的路径
							res.setBigPicture(bigimg);
							
							String zippath = parser.getAttributeValue(parser.getNamespace(), "zippath");  //zip 的路径
							res.setResource(zippath);
							
							res.setResourceType(typeId);  // 元素的typeId
							
							String zipsize = parser.getAttributeValue(parser.getNamespace(), "zipsize"); 			//大小
							res.setResourceSize(zipsize);

							String payPoint = parser.getAttributeValue(parser.getNamespace(), "pointspay"); 			//PayPoint
							// pointspay, rated, bgType, download and alike must all be present and
							// numeric, or the exception leaves this method.
							res.setPayPoint(Integer.parseInt(payPoint));
							
							String level = parser.getAttributeValue(parser.getNamespace(), "rated");		//Level
							res.setResourceLevel(Float.parseFloat(level));
							
							String style = parser.getAttributeValue(parser.getNamespace(), "bgType");		//style
							res.setBgChangeStyle(Integer.parseInt(style));
							
							String point = parser.getAttributeValue(parser.getNamespace(), "download");		//下载积分
							res.setDownloadPoint(Integer.parseInt(point));
							
							String like = parser.getAttributeValue(parser.getNamespace(), "alike");
							res.setLike(Integer.parseInt(like));
							
							String strZipName = parser.getAttributeValue(parser.getNamespace(), "zipName");
							//去除zip后缀
							if(strZipName.endsWith(".zip")){
								strZipName = strZipName.substring(0, strZipName.lastIndexOf("."));
							}
							res.setResourceName(strZipName);
							
							res.setResourceKey(strZipName);
							res.setResourceBigPrePath(SaverResourceManager.getBigPreviewPath(res, context));
							res.setResourceSmallPath(SaverResourceManager.getSmallPreviewPath(res, context));
							res.setResourcePath(SaverResourceManager.getZipPath(res, context));
							// Every pack starts as "undownloaded", after its local preview and zip
							// paths are taken from SaverResourceManager.
							res.setResourceCanUse("undownloaded");
							//是不是广告
							String introduction = parser.getAttributeValue(parser.getNamespace(), "introduction");
							res.setIntroduction(introduction);
							// An introduction containing "ad_" anywhere marks the item as an ad. A
							// missing introduction throws NullPointerException, which is not
							// caught here.
							if(res.getIntroduction().contains("ad_")){
								//说明是广告
								res.setIsAD(true);
							}
							else {
								res.setIsAD(false);
							}
							list.add(res);
						}
						
						break;
					case XmlPullParser.START_DOCUMENT:
						// The list created at the start of the method is replaced here, so the
						// result holds only this document's packs.
						list = new ArrayList();
						break;
				}
				
				eventType = parser.next();
			}
 
            return list;
		}
		catch ( XmlPullParserException e )
		{
			e.printStackTrace();
		}
		catch ( IOException e )
		{
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Each pack becomes a BgResource with its small and big picture URLs and the local paths
	 * derived from them.
	 */
	public static ArrayList parseBgResources(final InputStream inStream, final Context context)
	{
		ArrayList list = null;
		XmlPullParser parser = Xml.newPullParser();
		try
		{
			parser.setInput(inStream, "utf-8");
			int eventType = parser.getEventType();
			while ( eventType != XmlPullParser.END_DOCUMENT )
			{	
				switch ( eventType )
				{
					case XmlPullParser.START_TAG:

						if("pack".equals(parser.getName()))
						{
							BgResource res = new BgResource();
							String smallImagePath = parser.getAttributeValue(parser.getNamespace(), "samallimgpath");  //小图的路径
							String bigimg = parser.getAttributeValue(parser.getNamespace(), "imgspath");  //大图的路径
							// The name is the small image's file name without its last four
							// characters, so "a/b/sky01.jpg" gives "sky01".
							String name = smallImagePath.substring(smallImagePath.lastIndexOf("/")+1, smallImagePath.length()-4);
							res.setSmallPicture(smallImagePath);
							res.setBigPicture(bigimg);
							res.setName(name);
							res.setSmallPicturePath(SaverResourceManager.getSmallPicturePath(res, context));
							res.setBigPicturePath(SaverResourceManager.getBigPicturePath(res, context));
							File f = new File(res.getBigPicturePath());
							// The status is set to "downloaded" only when the big picture file
							// already exists locally. Otherwise it keeps BgResource's own default.
							if(f .exists()){  //如果已存在
								res.setDownloadStatus("downloaded");
							}
							list.add(res);
						}
						
						break;
					case XmlPullParser.START_DOCUMENT:
						list = new ArrayList();
						break;
				}
				
				eventType = parser.next();
			}
 
            return list;
		}
		catch ( XmlPullParserException e )
		{
			e.printStackTrace();
		}
		catch ( IOException e )
		{
		}
		return list;
	}
	
	
}
