package com.veltelix.song.tv.task;

import java.util.Map;

import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Context;

/**
 * 请求客户端
 */
@Path("/")
public interface RequestClient {
    /**
     * POST方式
     * @param requestMethod 请求方法
     * @param data 入参
     * @return 请求结果的MAP
     * @throws WebApplicationException WebApplicationException
     */
    @POST
    @Path("{processName}")
    @Produces("text/json")
    Map post(@PathParam("processName") String requestMethod, @Context Map data) throws WebApplicationException;

}
