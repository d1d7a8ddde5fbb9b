<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.*,java.net.URLEncoder,com.torbelor.operator.*" %>
<%!
  static String h(Object o) {
    if (o == null) return "";
    return o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
  static final String[] FIELDS = {"全部", "日志ID", "操作", "备注1", "备注2", "结果", "描述", "模块编号", "模块名称", "类型ID", "类型名称", "人员ID", "姓名"};
%>
<%
  TopmlogList list = (TopmlogList) request.getAttribute("topmloglist");
  HashMap recSearch = list.getRecSearch();
  String selectID = (String) recSearch.get("selectID");
  String selectMsg = (String) recSearch.get("selectMsg");
  String fromDate = (String) recSearch.get("fromDate");
  String toDate = (String) recSearch.get("toDate");
  String query = "&selectID=" + selectID + "&selectMsg=" + URLEncoder.encode(selectMsg, "UTF-8")
      + "&fromDate=" + URLEncoder.encode(fromDate, "UTF-8") + "&toDate=" + URLEncoder.encode(toDate, "UTF-8");
  int pages = (list.getRecCount() + list.getPageSize() - 1) / list.getPageSize();
%>
<html>
<head><title>操作员日志</title></head>
<body>
<h3>操作员日志</h3>
<form method="get" action="../aopm/aopm801">
  <select name="selectID">
<% for (int i = 0; i < FIELDS.length; i++) { %>    <option value="<%= i %>" <%= String.valueOf(i).equals(selectID) ? "selected" : "" %>><%= FIELDS[i] %></option>
<% } %>  </select>
  <input type="text" name="selectMsg" value="<%= h(selectMsg) %>">
  日期 <input type="text" name="fromDate" value="<%= h(fromDate) %>" size="10"> 至 <input type="text" name="toDate" value="<%= h(toDate) %>" size="10">
  <input type="submit" value="查询">
</form>
<form method="post" action="../aopm/aopm805">
<table border="1">
<tr><th></th><th>日志ID</th><th>模块</th><th>类型</th><th>人员</th><th>操作</th><th>备注1</th><th>备注2</th><th>结果</th><th>时间</th><th>描述</th><th>操作</th></tr>
<% for (Iterator it = list.getRecList().iterator(); it.hasNext(); ) {
     Topmlog l = (Topmlog) it.next(); %>
<tr>
  <td><input type="checkbox" name="check" value="<%= l.getLogid() %>"></td>
  <td><%= l.getLogid() %></td>
  <td><%= h(l.getModuleid()) %> <%= h(l.getModulename()) %></td>
  <td><%= h(l.getTypename()) %></td>
  <td><%= h(l.getStaffname()) %></td>
  <td><%= h(l.getOperation()) %></td>
  <td><%= h(l.getRemark1()) %></td>
  <td><%= h(l.getRemark2()) %></td>
  <td><%= h(l.getResult()) %></td>
  <td><%= l.getCreatedate() == null ? "" : l.getCreatedate().toString().substring(0, 19) %></td>
  <td><%= h(l.getDescription()) %></td>
  <td>
    <a href="../aopm/aopm803?logid=<%= l.getLogid() %>">编辑</a>
    <a href="../aopm/aopm804?logid=<%= l.getLogid() %>" onclick="return confirm('确定删除？')">删除</a>
  </td>
</tr>
<% } %>
</table>
<input type="submit" value="删除所选" onclick="return confirm('确定删除所选日志？')">
<a href="../aopm/aopm802">新增日志</a>
<a href="../aopm/aopm826">导出昨日以前日志</a>
<a href="../aopm/aopm827" onclick="return confirm('备份后将删除昨日以前的日志，确定？')">备份并删除昨日以前日志</a>
</form>
共<%= list.getRecCount() %>条 第<%= list.getPageNo() %>/<%= pages %>页
<% if (list.getPageNo() > 1) { %><a href="../aopm/aopm801?pageNo=<%= list.getPageNo() - 1 %><%= query %>">上一页</a><% } %>
<% if (list.getPageNo() < pages) { %><a href="../aopm/aopm801?pageNo=<%= list.getPageNo() + 1 %><%= query %>">下一页</a><% } %>
</body>
</html>
