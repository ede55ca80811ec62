package unnamed;

/**
 * The component that holds the file service, resolved on first use.
 */
public final class FileServiceComponent {
    public final ServiceFuture fileService;

    public FileServiceComponent(ServiceFuture fileService) {
        this.fileService = fileService;
    }
}
