<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.*,com.torbelor.registeruser.*" %>
<%!
  static String h(Object o) {
    if (o == null) return "";
    return o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
%>
<%
  String userid = (String) request.getAttribute("userid");
  String u = "userid=" + userid;
  String showpath = (String) request.getAttribute("showpath");
  if (showpath == null) showpath = "";
  List certificates = ((TrususercertificateList) request.getAttribute("trususercertificatelist")).getRecList();
  List computers = ((TrususercomputerList) request.getAttribute("trususercomputerlist")).getRecList();
  List discourses = ((TrususerdiscourseList) request.getAttribute("trususerdiscourselist")).getRecList();
  List educations = ((TrususereducationList) request.getAttribute("trususereducationlist")).getRecList();
  List encouragements = ((TrususerencouragementList) request.getAttribute("trususerencouragementlist")).getRecList();
  List experiences = ((TrususerexperienceList) request.getAttribute("trususerexperiencelist")).getRecList();
  List hobbies = ((TrususerhobbyList) request.getAttribute("trususerhobbylist")).getRecList();
  List languages = ((TrususerlanguageList) request.getAttribute("trususerlanguagelist")).getRecList();
  List organises = ((TrususerorganiseList) request.getAttribute("trususerorganiselist")).getRecList();
  List professionals = ((TrususerprofessionalList) request.getAttribute("trususerprofessionallist")).getRecList();
  List punishments = ((TrususerpunishmentList) request.getAttribute("trususerpunishmentlist")).getRecList();
  List images = ((TrususerimageList) request.getAttribute("trususerimagelist")).getRecList();
  List files = ((TrususerfileList) request.getAttribute("trususerfilelist")).getRecList();
%>
<html>
<head><title>用户档案</title></head>
<body>
<h3>用户档案 (<%= h(userid) %>)</h3>
<a href="../arus/arus001">返回用户列表</a>

<h4>证书 <a href="../arus/arusa02?<%= u %>">添加</a></h4>
<table border="1">
<tr><th>证书名称</th><th>证书编号</th><th>颁发单位</th><th>年</th><th>月</th><th>内容</th><th>操作</th></tr>
<% for (int i = 0; i < certificates.size(); i++) { Trususercertificate r = (Trususercertificate) certificates.get(i); %>
<tr><td><%= h(r.getCertificatename()) %></td><td><%= h(r.getCertificateno()) %></td><td><%= h(r.getUnits()) %></td><td><%= h(r.getYear()) %></td><td><%= h(r.getMonth()) %></td><td><%= h(r.getContent()) %></td>
<td><a href="../arus/arusa03?<%= u %>&usercertificateid=<%= r.getUsercertificateid() %>">修改</a> <a href="../arus/arusa04?<%= u %>&usercertificateid=<%= r.getUsercertificateid() %>">删除</a></td></tr>
<% } %>
</table>

<h4>计算机技能 <a href="../arus/arusb02?<%= u %>">添加</a></h4>
<table border="1">
<tr><th>名称</th><th>证书编号</th><th>颁发单位</th><th>年</th><th>月</th><th>内容</th><th>操作</th></tr>
<% for (int i = 0; i < computers.size(); i++) { Trususercomputer r = (Trususercomputer) computers.get(i); %>
<tr><td><%= h(r.getComputername()) %></td><td><%= h(r.getComputerno()) %></td><td><%= h(r.getUnits()) %></td><td><%= h(r.getYear()) %></td><td><%= h(r.getMonth()) %></td><td><%= h(r.getContent()) %></td>
<td><a href="../arus/arusb03?<%= u %>&usercomputerid=<%= r.getUsercomputerid() %>">修改</a> <a href="../arus/arusb04?<%= u %>&usercomputerid=<%= r.getUsercomputerid() %>">删除</a></td></tr>
<% } %>
</table>

<h4>论文 <a href="../arus/arusc02?<%= u %>">添加</a></h4>
<table border="1">
<tr><th>论文名称</th><th>发表刊物</th><th>年</th><th>月</th><th>字数</th><th>链接</th><th>操作</th></tr>
<% for (int i = 0; i < discourses.size(); i++) { Trususerdiscourse r = (Trususerdiscourse) discourses.get(i); %>
<tr><td><%= h(r.getDiscoursename()) %></td><td><%= h(r.getPublication()) %></td><td><%= h(r.getYear()) %></td><td><%= h(r.getMonth()) %></td><td><%= h(r.getWordcount()) %></td><td><%= h(r.getLink()) %></td>
<td><a href="../arus/arusc03?<%= u %>&userdiscourseid=<%= r.getUserdiscourseid() %>">修改</a> <a href="../arus/arusc04?<%= u %>&userdiscourseid=<%= r.getUserdiscourseid() %>">删除</a></td></tr>
<% } %>
</table>

<h4>教育经历 <a href="../arus/arusd02?<%= u %>">添加</a></h4>
<table border="1">
<tr><th>学校</th><th>专业</th><th>学历</th><th>开始</th><th>结束</th><th>操作</th></tr>
<% for (int i = 0; i < educations.size(); i++) { Trususereducation r = (Trususereducation) educations.get(i); %>
<tr><td><%= h(r.getSchoolname()) %></td><td><%= h(r.getProfessional()) %></td><td><%= h(r.getEducationname()) %></td><td><%= h(r.getBeginyear()) %>-<%= h(r.getBeginmonth()) %></td><td><%= h(r.getEndyear()) %>-<%= h(r.getEndmonth()) %></td>
<td><a href="../arus/arusd03?<%= u %>&usereducationid=<%= r.getUsereducationid() %>">修改</a> <a href="../arus/arusd04?<%= u %>&usereducationid=<%= r.getUsereducationid() %>">删除</a></td></tr>
<% } %>
</table>

<h4>奖励 <a href="../arus/aruse02?<%= u %>">添加</a></h4>
<table border="1">
<tr><th>奖励名称</th><th>颁发单位</th><th>年</th><th>月</th><th>内容</th><th>操作</th></tr>
<% for (int i = 0; i < encouragements.size(); i++) { Trususerencouragement r = (Trususerencouragement) encouragements.get(i); %>
<tr><td><%= h(r.getEncouragementname()) %></td><td><%= h(r.getUnits()) %></td><td><%= h(r.getYear()) %></td><td><%= h(r.getMonth()) %></td><td><%= h(r.getContent()) %></td>
<td><a href="../arus/aruse03?<%= u %>&userencouragementid=<%= r.getUserencouragementid() %>">修改</a> <a href="../arus/aruse04?<%= u %>&userencouragementid=<%= r.getUserencouragementid() %>">删除</a></td></tr>
<% } %>
</table>

<h4>工作经历 <a href="../arus/arusf02?<%= u %>">添加</a></h4>
<table border="1">
<tr><th>公司</th><th>职位</th><th>开始</th><th>结束</th><th>职责</th><th>操作</th></tr>
<% for (int i = 0; i < experiences.size(); i++) { Trususerexperience r = (Trususerexperience) experiences.get(i); %>
<tr><td><%= h(r.getCompanyname()) %></td><td><%= h(r.getJobname()) %></td><td><%= h(r.getBeginyear()) %>-<%= h(r.getBeginmonth()) %></td><td><%= h(r.getEndyear()) %>-<%= h(r.getEndmonth()) %></td><td><%= h(r.getResponsibility()) %></td>
<td><a href="../arus/arusf03?<%= u %>&userexperienceid=<%= r.getUserexperienceid() %>">修改</a> <a href="../arus/arusf04?<%= u %>&userexperienceid=<%= r.getUserexperienceid() %>">删除</a></td></tr>
<% } %>
</table>

<h4>爱好 <a href="../arus/arusg02?<%= u %>">添加</a></h4>
<table border="1">
<tr><th>爱好</th><th>内容</th><th>操作</th></tr>
<% for (int i = 0; i < hobbies.size(); i++) { Trususerhobby r = (Trususerhobby) hobbies.get(i); %>
<tr><td><%= h(r.getHobbyname()) %></td><td><%= h(r.getContent()) %></td>
<td><a href="../arus/arusg03?<%= u %>&userhobbyid=<%= r.getUserhobbyid() %>">修改</a> <a href="../arus/arusg04?<%= u %>&userhobbyid=<%= r.getUserhobbyid() %>">删除</a></td></tr>
<% } %>
</table>

<h4>语言能力 <a href="../arus/arush02?<%= u %>">添加</a></h4>
<table border="1">
<tr><th>语言</th><th>颁发单位</th><th>年</th><th>月</th><th>内容</th><th>操作</th></tr>
<% for (int i = 0; i < languages.size(); i++) { Trususerlanguage r = (Trususerlanguage) languages.get(i); %>
<tr><td><%= h(r.getLanguagename()) %></td><td><%= h(r.getUnits()) %></td><td><%= h(r.getYear()) %></td><td><%= h(r.getMonth()) %></td><td><%= h(r.getContent()) %></td>
<td><a href="../arus/arush03?<%= u %>&userlanguageid=<%= r.getUserlanguageid() %>">修改</a> <a href="../arus/arush04?<%= u %>&userlanguageid=<%= r.getUserlanguageid() %>">删除</a></td></tr>
<% } %>
</table>

<h4>社会组织 <a href="../arus/arusi02?<%= u %>">添加</a></h4>
<table border="1">
<tr><th>组织名称</th><th>职务</th><th>开始</th><th>结束</th><th>职责</th><th>操作</th></tr>
<% for (int i = 0; i < organises.size(); i++) { Trususerorganise r = (Trususerorganise) organises.get(i); %>
<tr><td><%= h(r.getOrganisename()) %></td><td><%= h(r.getQuarters()) %></td><td><%= h(r.getBeginyear()) %>-<%= h(r.getBeginmonth()) %></td><td><%= h(r.getEndyear()) %>-<%= h(r.getEndmonth()) %></td><td><%= h(r.getResponsibility()) %></td>
<td><a href="../arus/arusi03?<%= u %>&userorganiseid=<%= r.getUserorganiseid() %>">修改</a> <a href="../arus/arusi04?<%= u %>&userorganiseid=<%= r.getUserorganiseid() %>">删除</a></td></tr>
<% } %>
</table>

<h4>专业职称 <a href="../arus/arusj02?<%= u %>">添加</a></h4>
<table border="1">
<tr><th>职称</th><th>开始</th><th>结束</th><th>内容</th><th>操作</th></tr>
<% for (int i = 0; i < professionals.size(); i++) { Trususerprofessional r = (Trususerprofessional) professionals.get(i); %>
<tr><td><%= h(r.getProfessionalname()) %></td><td><%= h(r.getBeginyear()) %>-<%= h(r.getBeginmonth()) %></td><td><%= h(r.getEndyear()) %>-<%= h(r.getEndmonth()) %></td><td><%= h(r.getContent()) %></td>
<td><a href="../arus/arusj03?<%= u %>&userprofessionalid=<%= r.getUserprofessionalid() %>">修改</a> <a href="../arus/arusj04?<%= u %>&userprofessionalid=<%= r.getUserprofessionalid() %>">删除</a></td></tr>
<% } %>
</table>

<h4>处分 <a href="../arus/arusk02?<%= u %>">添加</a></h4>
<table border="1">
<tr><th>处分名称</th><th>单位</th><th>年</th><th>月</th><th>内容</th><th>操作</th></tr>
<% for (int i = 0; i < punishments.size(); i++) { Trususerpunishment r = (Trususerpunishment) punishments.get(i); %>
<tr><td><%= h(r.getPunishmentname()) %></td><td><%= h(r.getUnits()) %></td><td><%= h(r.getYear()) %></td><td><%= h(r.getMonth()) %></td><td><%= h(r.getContent()) %></td>
<td><a href="../arus/arusk03?<%= u %>&userpunishmentid=<%= r.getUserpunishmentid() %>">修改</a> <a href="../arus/arusk04?<%= u %>&userpunishmentid=<%= r.getUserpunishmentid() %>">删除</a></td></tr>
<% } %>
</table>

<h4>图片 <a href="../arus/arusl02a?<%= u %>">添加</a></h4>
<table border="1">
<tr><th>图片</th><th>名称</th><th>作者</th><th>来源</th><th>操作</th></tr>
<% for (int i = 0; i < images.size(); i++) { Trususerimage r = (Trususerimage) images.get(i); %>
<tr><td><% if (r.getFilename() != null && !r.getFilename().equals("")) { %><img src="<%= h(showpath + r.getFilename()) %>" width="80"><% } %></td><td><%= h(r.getUserimagename()) %></td><td><%= h(r.getAuthor()) %></td><td><%= h(r.getSource()) %></td>
<td><a href="../arus/arusl03a?<%= u %>&userimageid=<%= r.getUserimageid() %>">修改</a> <a href="../arus/arusl04?<%= u %>&userimageid=<%= r.getUserimageid() %>">删除</a></td></tr>
<% } %>
</table>

<h4>文件 <a href="../arus/arusm02a?<%= u %>">添加</a></h4>
<table border="1">
<tr><th>文件名称</th><th>文件</th><th>作者</th><th>来源</th><th>操作</th></tr>
<% for (int i = 0; i < files.size(); i++) { Trususerfile r = (Trususerfile) files.get(i); %>
<tr><td><%= h(r.getUserfilename()) %></td><td><% if (r.getFilename() != null && !r.getFilename().equals("")) { %><a href="<%= h(showpath + r.getFilename()) %>"><%= h(r.getFilename()) %></a><% } %></td><td><%= h(r.getAuthor()) %></td><td><%= h(r.getSource()) %></td>
<td><a href="../arus/arusm03a?<%= u %>&userfileid=<%= r.getUserfileid() %>">修改</a> <a href="../arus/arusm04?<%= u %>&userfileid=<%= r.getUserfileid() %>">删除</a></td></tr>
<% } %>
</table>
</body>
</html>
