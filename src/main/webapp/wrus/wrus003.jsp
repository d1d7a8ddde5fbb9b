<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.*,com.torbelor.registeruser.*" %>
<%!
  static String h(Object o) {
    if (o == null) return "";
    return o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
%>
<%
  Trususer u = (Trususer) request.getAttribute("trususer");
  HashMap extra = (HashMap) request.getAttribute("hashmap");
  String[][] selects = {{"logoid", "标志"}, {"certificateid", "证件类型"}, {"provinceid", "省份"}, {"industryid", "行业"},
    {"jobid", "职业"}, {"educationid", "学历"}, {"incomeid", "收入"}};
  Object[][] texts = {{"username", "用户名", u.getUsername()},
    {"sex", "性别(1男 2女)", u.getSex()}, {"birthday", "生日(yyyy-mm-dd)", u.getBirthday() == null ? "" : u.getBirthday().toString().substring(0, 10)},
    {"isbirthday", "公开生日(0/1)", u.getIsbirthday()}, {"married", "婚否(0/1)", u.getMarried()}, {"certificatecode", "证件号码", u.getCertificatecode()},
    {"email", "电子邮件", u.getEmail()}, {"mobileno", "手机", u.getMobileno()}, {"ismobileno", "公开手机(0/1)", u.getIsmobileno()},
    {"phoneno", "电话", u.getPhoneno()}, {"city", "城市", u.getCity()}, {"postalcode", "邮编", u.getPostalcode()},
    {"address", "地址", u.getAddress()}, {"isaddress", "公开地址(0/1)", u.getIsaddress()}, {"country", "国家", u.getCountry()},
    {"nation", "民族", u.getNation()}, {"homeplace", "出生地", u.getHomeplace()}, {"nativeplace", "籍贯", u.getNativeplace()},
    {"residentplace", "居住地", u.getResidentplace()}, {"stature", "身高", u.getStature()}, {"avoirdupois", "体重", u.getAvoirdupois()},
    {"health", "健康", u.getHealth()}, {"isregister", "实名(0/1)", u.getIsregister()}, {"licenceno", "执照号", u.getLicenceno()},
    {"licenceno2", "执照号2", u.getLicenceno2()}, {"qq", "QQ", u.getQq()}, {"icq", "ICQ", u.getIcq()}, {"msn", "MSN", u.getMsn()},
    {"homepage", "主页", u.getHomepage()}, {"blog", "博客", u.getBlog()}, {"bbs", "论坛", u.getBbs()},
    {"companyname", "单位", u.getCompanyname()}, {"quarters", "岗位", u.getQuarters()}, {"responsibility", "职责", u.getResponsibility()},
    {"isunits", "公开单位(0/1)", u.getIsunits()}, {"contacter", "联系人", u.getContacter()}, {"contacteremail", "联系人邮件", u.getContacteremail()},
    {"contacterfax", "联系人传真", u.getContacterfax()}, {"contactertel", "联系人电话", u.getContactertel()},
    {"servicedomain", "服务领域编号", u.getServicedomain()}, {"domain", "服务领域", u.getDomain()},
    {"servicecontent", "服务内容", u.getServicecontent()}, {"content", "内容", u.getContent()},
    {"servicehour", "服务时间编号", u.getServicehour()}, {"hour", "服务时间", u.getHour()},
    {"servicesite", "服务地点编号", u.getServicesite()}, {"site", "服务地点", u.getSite()},
    {"isexperience", "有经验(0/1)", u.getIsexperience()}, {"experience", "经验", u.getExperience()}, {"jobyear", "工作年限", u.getJobyear()},
    {"university", "学校", u.getUniversity()}, {"profession", "专业", u.getProfession()}, {"politicsid", "政治面貌编号", u.getPoliticsid()},
    {"faithid", "信仰编号", u.getFaithid()}, {"interest", "兴趣", u.getInterest()}, {"speciality", "特长", u.getSpeciality()},
    {"memo", "备注", u.getMemo()}, {"issecrecy", "保密(0/1)", u.getIssecrecy()}};
  TreeSet names = new TreeSet(extra.keySet());
  names.add("field1");
  names.add("field2");
%>
<html>
<head><title>个人资料</title></head>
<body>
<h3>个人资料</h3>
<form method="post" action="../wrus/wrus003b" enctype="multipart/form-data" accept-charset="GB2312">
<table>
<tr><td>登录名</td><td><%= h(u.getLoginname()) %></td></tr>
<tr><td>角色</td><td><select disabled><%= request.getAttribute("roleid") %></select></td></tr>
<tr><td>等级</td><td><select disabled><%= request.getAttribute("rankid") %></select></td></tr>
<% for (int i = 0; i < selects.length; i++) { %>
<tr><td><%= selects[i][1] %></td><td><select name="<%= selects[i][0] %>"><%= request.getAttribute(selects[i][0]) %></select></td></tr>
<% } %>
<% for (int i = 0; i < texts.length; i++) { %>
<tr><td><%= texts[i][1] %></td><td><input type="text" name="<%= texts[i][0] %>" value="<%= h(texts[i][2]) %>"></td></tr>
<% } %>
<% for (Iterator it = names.iterator(); it.hasNext(); ) { String name = (String) it.next(); %>
<tr><td><%= h(name) %></td><td><input type="text" name="<%= h(name) %>" value="<%= h(extra.get(name)) %>"></td></tr>
<% } %>
<tr><td>照片</td><td><% if (u.getFilename() != null && !u.getFilename().equals("")) { %><img src="<%= h(request.getAttribute("showpath")) %><%= h(u.getFilename()) %>" height="80"><br><% } %>
  <input type="file" name="filename"></td></tr>
</table>
<input type="submit" value="保存">
</form>
<a href="../wbas/wbas201.jsp">用户中心</a>
<a href="../index.htm">首页</a>
</body>
</html>
