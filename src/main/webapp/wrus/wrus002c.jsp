<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%
  String[][] selects = {{"logoid", "标志"}, {"certificateid", "证件类型"}, {"provinceid", "省份"}, {"industryid", "行业"},
    {"jobid", "职业"}, {"educationid", "学历"}, {"incomeid", "收入"}};
  String[][] texts = {{"username", "用户名"}, {"nickname", "昵称"}, {"sex", "性别(1男 2女)"}, {"birthday", "生日(yyyy-mm-dd)"},
    {"isbirthday", "公开生日(0/1)"}, {"married", "婚否(0/1)"}, {"certificatecode", "证件号码"}, {"email", "电子邮件"},
    {"ismobileno", "公开手机(0/1)"}, {"phoneno", "电话"}, {"city", "城市"}, {"postalcode", "邮编"},
    {"address", "地址"}, {"isaddress", "公开地址(0/1)"}, {"country", "国家"}, {"nation", "民族"}, {"homeplace", "出生地"},
    {"nativeplace", "籍贯"}, {"residentplace", "居住地"}, {"stature", "身高"}, {"avoirdupois", "体重"}, {"health", "健康"},
    {"isregister", "实名(0/1)"}, {"licenceno", "执照号"}, {"licenceno2", "执照号2"}, {"qq", "QQ"}, {"icq", "ICQ"}, {"msn", "MSN"},
    {"homepage", "主页"}, {"blog", "博客"}, {"bbs", "论坛"}, {"companyname", "单位"}, {"quarters", "岗位"},
    {"responsibility", "职责"}, {"isunits", "公开单位(0/1)"}, {"contacter", "联系人"}, {"contacteremail", "联系人邮件"},
    {"contacterfax", "联系人传真"}, {"contactertel", "联系人电话"}, {"servicedomain", "服务领域编号"}, {"domain", "服务领域"},
    {"servicecontent", "服务内容"}, {"content", "内容"}, {"servicehour", "服务时间编号"}, {"hour", "服务时间"},
    {"servicesite", "服务地点编号"}, {"site", "服务地点"}, {"isexperience", "有经验(0/1)"}, {"experience", "经验"},
    {"jobyear", "工作年限"}, {"university", "学校"}, {"profession", "专业"}, {"politicsid", "政治面貌编号"},
    {"faithid", "信仰编号"}, {"interest", "兴趣"}, {"speciality", "特长"}, {"memo", "备注"}, {"issecrecy", "保密(0/1)"},
    {"signature", "签名"}, {"field1", "扩展字段1"}, {"field2", "扩展字段2"}};
  boolean mobileUser = session.getAttribute("_roleid") != null;
%>
<html>
<head><title>用户注册</title></head>
<body>
<h3>用户注册</h3>
<form method="post" action="../wrus/wrus002d" enctype="multipart/form-data" accept-charset="GB2312">
<table>
<tr><td>登录名</td><td><%= session.getAttribute("_loginName") == null ? "" : session.getAttribute("_loginName") %></td></tr>
<% if (mobileUser) { %>
<tr><td>手机</td><td><%= session.getAttribute("_mobileNo") %>（密码为手机验证码）</td></tr>
<% } else { %>
<tr><td>密码</td><td><input type="password" name="password"></td></tr>
<tr><td>确认密码</td><td><input type="password" name="fixPassword"></td></tr>
<tr><td>手机</td><td><input type="text" name="mobileno"></td></tr>
<% } %>
<% for (int i = 0; i < selects.length; i++) { %>
<tr><td><%= selects[i][1] %></td><td><select name="<%= selects[i][0] %>"><%= request.getAttribute(selects[i][0]) %></select></td></tr>
<% } %>
<% for (int i = 0; i < texts.length; i++) { %>
<tr><td><%= texts[i][1] %></td><td><input type="text" name="<%= texts[i][0] %>"></td></tr>
<% } %>
<tr><td>照片</td><td><input type="file" name="filename"></td></tr>
</table>
<input type="submit" value="注册">
</form>
<a href="../index.htm">首页</a>
</body>
</html>
