<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.*,com.torbelor.operator.*" %>
<%!
  static String h(Object o) {
    if (o == null) return "";
    return o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
  static String d(java.util.Date t) {
    return t == null ? "" : new java.text.SimpleDateFormat("yyyy-MM-dd").format(t);
  }
%>
<%
  // AOPM001: the organisation tree the operator may manage (temp3), in depth-first order with its level
  TopmcorporationList list = (TopmcorporationList) request.getAttribute("topmcorporationlist");
  List recList = list == null || list.getRecList() == null ? new ArrayList() : list.getRecList();
  // the operator's own organisation is not offered for deletion
  Topmuser me = (Topmuser) session.getAttribute("_currentUser");
  long own = me == null ? -1 : me.getTemp5();
%>
<html>
<head><title>组织管理</title></head>
<body>
<h3>组织管理</h3>
<a href="../aopm/aopm002">新增部门</a>
<table border="1" cellspacing="0" cellpadding="3">
<tr><th>编号</th><th>部门名称</th><th>简称</th><th>英文名</th><th>级别</th><th>联系人</th><th>联系电话</th><th>状态</th><th>创建日期</th><th>操作</th></tr>
<% for (int i = 0; i < recList.size(); i++) {
     Topmcorporation c = (Topmcorporation) recList.get(i);
     StringBuffer indent = new StringBuffer();
     for (int j = 1; j < c.getLevel(); j++) indent.append("&nbsp;&nbsp;&nbsp;&nbsp;");
     String id = "corporationid=" + c.getCorporationid(); %>
<tr>
  <td><%= c.getCorporationid() %></td>
  <td><%= indent %><%= c.getLevel() > 1 ? "┠－" : "" %><%= h(c.getCorporationname()) %></td>
  <td><%= h(c.getCorpnameshort()) %></td>
  <td><%= h(c.getCorpnameen()) %></td>
  <td><%= c.getCorpgrade() == 1 ? "分公司" : "部门" %></td>
  <td><%= h(c.getContacter()) %></td>
  <td><%= h(c.getContactertel()) %></td>
  <td><%= c.getStatusid() == 2 ? "正常" : (c.getStatusid() == 1 ? "冻结" : String.valueOf(c.getStatusid())) %></td>
  <td><%= d(c.getCreatedate()) %></td>
  <td>
    <a href="../aopm/aopm003?<%= id %>">编辑</a>
    <% if (c.getCorpgrade() != 1) { /* AOPM004 freezes and unfreezes only organisations of grade 1 (分公司) */ } else if (c.getStatusid() == 1) { %><a href="../aopm/aopm004?<%= id %>&statusid=2">解冻</a><% } else { %><a href="../aopm/aopm004?<%= id %>&statusid=1" onclick="return confirm('冻结该部门及其下属部门的人员和用户？')">冻结</a><% } %>
    <% if (c.getCorporationid() != own) { %><a href="../aopm/aopm005?<%= id %>" onclick="return confirm('删除该部门？')">删除</a><% } %>
    <a href="../aopm/aopm006?<%= id %>">管理员</a>
  </td>
</tr>
<% } %>
</table>
<p>共 <%= recList.size() %> 个部门</p>
</body>
</html>
