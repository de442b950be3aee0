// Runs in generate-sources (gmavenplus). Android's build steps without Gradle:
// 1. each resolved AAR: its classes.jar and libs/*.jar go into target/classes (test-classes for
//    test-scope AARs), its res/ into target/aar/<name>/res, rewritten where aapt v1 refuses it;
// 2. aapt makes target/resources.ap_ and the R classes of the app and of each library;
// 3. src/main/java less the sources on build/left-out.txt is laid out in target/included-sources,
//    which javac and kotlinc compile with stubs/ and the generated R;
// 4. Robolectric's test_config.properties points at the manifest and the resource package.
import java.util.zip.ZipFile
import java.util.zip.ZipInputStream

def base = project.basedir
def target = new File(project.build.directory)
def classesDir = new File(project.build.outputDirectory)
def testClassesDir = new File(project.build.testOutputDirectory)
def aarRoot = new File(target, 'aar')
classesDir.mkdirs(); testClassesDir.mkdirs(); aarRoot.mkdirs()

def unzipJar = { InputStream input, File into ->
    def zin = new ZipInputStream(input)
    def e
    while ((e = zin.nextEntry) != null) {
        if (e.directory || !e.name.endsWith('.class') || e.name.startsWith('META-INF/')) continue
        def out = new File(into, e.name)
        out.parentFile.mkdirs()
        out.withOutputStream { it << zin }
    }
}

def resDirs = []
def extraPackages = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def name = "${a.groupId}_${a.artifactId}"
    def dir = new File(aarRoot, name)
    def into = a.scope == 'test' ? testClassesDir : classesDir
    def zip = new ZipFile(a.file)
    def marker = new File(into, ".aar-${name}")
    if (!marker.exists()) {
        zip.entries().each { e ->
            if (e.name == 'classes.jar' || (e.name.startsWith('libs/') && e.name.endsWith('.jar'))) {
                unzipJar(zip.getInputStream(e), into)
            }
        }
        marker.text = a.version
    }
    if (!dir.exists()) {
        zip.entries().each { e ->
            if (e.directory) return
            if (!(e.name.startsWith('res/') || e.name in ['AndroidManifest.xml', 'R.txt'])) return
            def m = e.name =~ /^res\/[^\/]+-v(\d+)(-|\/)/
            if (m.find() && (m.group(1) as int) > 29) return   // framework-res.apk is API 29
            def out = new File(dir, e.name)
            out.parentFile.mkdirs()
            out.withOutputStream { it << zip.getInputStream(e) }
            if (e.name.startsWith('res/') && e.name.endsWith('.xml')) {
                def text = out.getText('UTF-8')
                def fixed = text
                if (e.name.startsWith('res/values')) {
                    fixed = fixed.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                    fixed = fixed.replaceAll(/<attr format="[^"]*" (name="android:[^"]+")/, '<attr $1')
                    fixed = fixed.replaceAll(/(<attr name="android:[^"]+")\s+format="[^"]*"/, '$1')
                } else {
                    fixed = fixed.replace('"@id/', '"@+id/')
                }
                if (fixed != text) out.write(fixed, 'UTF-8')
            }
        }
    }
    zip.close()
    def res = new File(dir, 'res')
    def rtxt = new File(dir, 'R.txt')
    if (res.exists() && (res.list()?.length ?: 0) > 0 || (rtxt.exists() && rtxt.length() > 0)) {
        def manifest = new File(dir, 'AndroidManifest.xml')
        def pkg = (manifest.text =~ /package="([^"]+)"/)[0][1]
        extraPackages << pkg
        if (res.exists()) resDirs << res
    }
}

// aapt: resource package and R sources
def rDir = new File(target, 'generated-sources/r')
def apk = new File(target, 'resources.ap_')
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest.path,
           '-I', project.properties['framework.res'], '-S', new File(base, 'src/main/res').path]
resDirs.each { cmd += ['-S', it.path] }
rDir.mkdirs()
cmd += ['-J', rDir.path, '-F', apk.path]
// the Easypay form's R (telenor.com.ep_v1_sdk) reads the app's own resources, as in the merged app
extraPackages << 'telenor.com.ep_v1_sdk'
cmd += ['--extra-packages', extraPackages.unique().join(':')]
def proc = cmd.execute()
def err = new StringBuffer(), aaptOut = new StringBuffer()
proc.waitForProcessOutput(aaptOut, err)
if (proc.exitValue() != 0) {
    throw new RuntimeException("aapt failed:\n" + err + aaptOut)
}

// sources: src/main/java less the left-out list
def leftOut = new File(project.properties['left.out.file']).readLines()
        .collect { it.replaceAll(/#.*/, '').trim() }.findAll { it }.toSet()
def srcRoot = new File(base, 'src/main/java')
def included = new File(target, 'included-sources')
included.deleteDir()
srcRoot.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def rel = srcRoot.toPath().relativize(f.toPath()).toString().replace('\\', '/')
    if (rel in leftOut) return
    def out = new File(included, rel)
    out.parentFile.mkdirs()
    out.bytes = f.bytes
}
def roots = project.compileSourceRoots
roots.remove(srcRoot.path)
[included, new File(base, 'stubs'), rDir].each { if (!roots.contains(it.path)) roots.add(it.path) }

// Robolectric reads these three keys
def cfg = new File(testClassesDir, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = "android_merged_manifest=${manifest.absolutePath}\n" +
        "android_resource_apk=${apk.absolutePath}\n" +
        "android_custom_package=com.selbevan.mart\n"
