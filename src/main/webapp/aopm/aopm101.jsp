<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.*,java.net.URLEncoder,com.torbelor.operator.*" %>
<%!
  static String h(Object o) {
    if (o == null) return "";
    return o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
  static String d(java.util.Date t) {
    return t == null ? "" : new java.text.SimpleDateFormat("yyyy-MM-dd").format(t);
  }
  static String u(Object o) {
    try { return o == null ? "" : URLEncoder.encode(o.toString(), "UTF-8"); } catch (Exception e) { return ""; }
  }
  static String stafftype(int t) {
    switch (t) {
      case 8: return "管理员";
      case 4: return "审核员";
      case 2: return "其他人员";
      default: return "普通人员";
    }
  }
%>
<%
  // AOPM101: one page of staff, the total count, and the search it was made with (recSearch)
  TopmstaffList list = (TopmstaffList) request.getAttribute("topmstafflist");
  List recList = list.getRecList() == null ? new ArrayList() : list.getRecList();
  HashMap search = list.getRecSearch() == null ? new HashMap() : list.getRecSearch();
  String selectID = search.get("selectID") == null ? "0" : search.get("selectID").toString();
  Object selectMsg = search.get("selectMsg");
  Object fromDate = search.get("fromDate");
  Object toDate = search.get("toDate");
  int recCount = list.getRecCount();
  int pageNo = list.getPageNo();
  int pageSize = list.getPageSize() <= 0 ? 10 : list.getPageSize();
  int pageCount = (recCount + pageSize - 1) / pageSize;
  if (pageCount < 1) pageCount = 1;
  String query = "selectID=" + u(selectID) + "&selectMsg=" + u(selectMsg) + "&fromDate=" + u(fromDate)
    + "&toDate=" + u(toDate) + "&pageSize=" + pageSize;
%>
<html>
<head><title>员工管理</title></head>
<body>
<h3>员工管理</h3>
<form method="get" action="../aopm/aopm101">
  <select name="selectID">
    <option value="0"<%= "0".equals(selectID) ? " selected" : "" %>>全部</option>
    <option value="1"<%= "1".equals(selectID) ? " selected" : "" %>>姓名</option>
    <option value="2"<%= "2".equals(selectID) ? " selected" : "" %>>部门</option>
  </select>
  <input type="text" name="selectMsg" value="<%= h(selectMsg) %>">
  创建日期 <input type="text" name="fromDate" size="10" value="<%= h(fromDate) %>">
  至 <input type="text" name="toDate" size="10" value="<%= h(toDate) %>">
  <input type="hidden" name="pageSize" value="<%= pageSize %>">
  <input type="submit" value="查询">
</form>
<a href="../aopm/aopm102">新增员工</a>
<table border="1" cellspacing="0" cellpadding="3">
<tr><th>编号</th><th>姓名</th><th>部门</th><th>岗位类别</th><th>邮箱</th><th>电话</th><th>手机</th><th>状态</th><th>创建日期</th><th>操作</th></tr>
<% for (int i = 0; i < recList.size(); i++) {
     Topmstaff s = (Topmstaff) recList.get(i);
     String id = "staffid=" + s.getStaffid(); %>
<tr>
  <td><%= s.getStaffid() %></td>
  <td><%= h(s.getStaffname()) %></td>
  <td><%= h(s.getCorporationname()) %></td>
  <td><%= stafftype(s.getStafftype()) %></td>
  <td><%= h(s.getEmail()) %></td>
  <td><%= h(s.getPhoneno()) %></td>
  <td><%= h(s.getMobileno()) %></td>
  <td><%= s.getStatusid() == 2 ? "正常" : (s.getStatusid() == 1 ? "冻结" : String.valueOf(s.getStatusid())) %></td>
  <td><%= d(s.getCreatedate()) %></td>
  <td>
    <a href="../aopm/aopm103?<%= id %>">编辑</a>
    <% if (s.getStatusid() == 1) { %><a href="../aopm/aopm104?<%= id %>&statusid=2">解冻</a><% } else { %><a href="../aopm/aopm104?<%= id %>&statusid=1" onclick="return confirm('冻结该员工及其账号？')">冻结</a><% } %>
    <a href="../aopm/aopm105?<%= id %>" onclick="return confirm('删除该员工？')">删除</a>
  </td>
</tr>
<% } %>
</table>
<p>共 <%= recCount %> 条 第 <%= pageNo %>/<%= pageCount %> 页
<% if (pageNo > 1) { %><a href="../aopm/aopm101?<%= query %>&pageNo=1">首页</a> <a href="../aopm/aopm101?<%= query %>&pageNo=<%= pageNo - 1 %>">上一页</a><% } %>
<% if (pageNo < pageCount) { %><a href="../aopm/aopm101?<%= query %>&pageNo=<%= pageNo + 1 %>">下一页</a> <a href="../aopm/aopm101?<%= query %>&pageNo=<%= pageCount %>">末页</a><% } %>
</p>
<form method="get" action="../aopm/aopm101">
  <input type="hidden" name="selectID" value="<%= h(selectID) %>">
  <input type="hidden" name="selectMsg" value="<%= h(selectMsg) %>">
  <input type="hidden" name="fromDate" value="<%= h(fromDate) %>">
  <input type="hidden" name="toDate" value="<%= h(toDate) %>">
  <input type="hidden" name="pageSize" value="<%= pageSize %>">
  转到第 <input type="text" name="pageNo" size="3" value="<%= pageNo %>"> 页 <input type="submit" value="确定">
</form>
</body>
</html>
